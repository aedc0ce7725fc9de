package app.disposal;

import wc.p_2;

public final class SequenceCallback implements Lc.a_2 {
    public final int kind;
    public final Lc.a_2 first;
    public final Lc.a_2 second;

    public SequenceCallback(Lc.a_2 function, Lc.a_2 function2, int kind) {
        this.kind = kind;
        this.first = function;
        this.second = function2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return p_2.a;
            default:
                this.first.invoke();
                this.second.invoke();
                return p_2.a;
        }
    }
}
