/*
 * Four shared function objects, each fixed to one kind, that turn a string, a number or a Boolean
 * into a value through km.n_2, or set two flags on a km.i_2 builder; f picks the branch from kind.
 */
package webview;

import jl.k_2;

public final class JsonValueMapper extends jl.l implements il.c_2 {
   public static final JsonValueMapper TO_JSON_STRING = new JsonValueMapper(1, 0);
   public static final JsonValueMapper TO_JSON_NUMBER = new JsonValueMapper(1, 1);
   public static final JsonValueMapper TO_JSON_BOOLEAN = new JsonValueMapper(1, 2);
   public static final JsonValueMapper CONFIGURE_JSON = new JsonValueMapper(1, 3);
   public final int kind;

   public JsonValueMapper(int value0, int value10) {
      super(value0);
      this.kind=value10;
   }

   public final Object f(Object value) {
      switch(this.kind) {
      case 0:
         String string0=(String)value;
         k_2.g(string0, "it");
         return km.n_2.c(string0);
      case 1:
         double value3=((Number)value).doubleValue();
         // Infinite and NaN values are written as strings
         if(!(Math.abs(value3) <= 1.7976931348623157E308d)) {
            return km.n_2.c(String.valueOf(value3));
         }else {
            // Whole numbers become Long and others stay Double: 3.0 gives Long 3 and 2.5 stays
            // 2.5, while 1e19 casts to Long.MAX_VALUE, which differs from it, so it stays Double.
            long vlong=(long)value3;
            Number Number = value3==vlong ? Long.valueOf(vlong) : Double.valueOf(value3);
            return km.n_2.b(Number);
         }
      case 2:
         Boolean Boolean = (Boolean) value;
         Boolean.booleanValue();
         return km.n_2.a(Boolean);
      default:
         km.i_2 jsonBuilder = (km.i_2) value;
         k_2.g(jsonBuilder, "$this$Json");
         jsonBuilder.b=true;
         jsonBuilder.a=false;
         return vk.b0_2.a;
      }
   }
}
