/*
 * Wraps each shared PaywallButtonLambda instance in an f1.a_2 with its own fixed integer key and a
 * false flag, so callers reuse single static instances.
 */
package app.premium.ui;

public abstract class PaywallComposables {
    public static final f1.a_2 itemLambda = new f1.a_2(619696328, PaywallButtonLambda.item, false);
    public static final f1.a_2 buttonLambda = new f1.a_2(-1207225124, PaywallButtonLambda.button, false);
    public static final f1.a_2 textButtonLambda = new f1.a_2(-1536372177, PaywallButtonLambda.textButton, false);
}
