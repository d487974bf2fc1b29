/*
 * Static default built once by vk.a_2.e from SizeProvider.SIZE_0.
 */
package app.richtext;

public abstract class SizeHolder {

    public static final vk.p_2 defaultSize = vk.a_2.e(SizeProvider.SIZE_0);
}
