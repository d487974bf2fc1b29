/*
 * Single-method contract that turns a z1_2 converter into a b2_2.
 */
package app.state;

import app.state.b2_2;
import app.state.z1_2;

public interface Producer {
    b2_2 produce(z1_2 converter);
}
