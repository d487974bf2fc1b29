package bolo.codeplay.com.bolo.base;

/**
 * Base of every parsed server reply. BaseParser returns a plain instance when a reply only says
 * "status": true; parsers that read data return a subclass.
 */
public class BaseModel {
}
