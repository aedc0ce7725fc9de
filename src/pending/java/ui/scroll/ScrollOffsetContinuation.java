/*
 * Each resume stores the result, sets the top bit of resumeFlags with 0x80000000, and calls
 * scrollBy(0.0F, this) again on the stored ScrollOffsetFunction.
 */
package ui.scroll;

public final class ScrollOffsetContinuation extends Cc.c_2 {
   public final ScrollOffsetFunction receiver;
   public ScrollOffsetFunction state;
   public Object result;
   public int resumeFlags;

   public ScrollOffsetContinuation(ScrollOffsetFunction receiver, Cc.c_2 completion) {
      super(completion);
      this.receiver = receiver;
   }

   @Override
   public final Object j(Object result) {
      this.result = result;
      this.resumeFlags |= 0x80000000;
      return this.receiver.scrollBy(0.0F, this);
   }
}
