/*
 * A node element whose getDefaultValue always returns one shared FocusRunnable, created once when
 * the class loads.
 */
package app.animation;

import app.modifier.NodeElement;
import app.node.DefaultValueProvider;

public final class DefaultModifierNode
		extends NodeElement implements DefaultValueProvider {
	public static final FocusRunnable DEFAULT =
			new FocusRunnable();
	public boolean enabled;

	@Override
	public final Object getDefaultValue() {
		return DEFAULT;
	}
}
