/*
 * Coroutine body that replaces the contents of dest with source, tells the adapter its data
 * changed and refreshes the popup. dest is changed in place, so any holder of that same list sees
 * the new items. The adapter is notified after the copy and before updateSuggestionPopup runs, so
 * the rows match what the popup is sized for.
 */
package app.basket;

import android.widget.ListPopupWindow;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collection;

public final class SuggestionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList<String> dest;
    public final Collection<String> source;
    public final SuggestionAdapter adapter;
    public final BasketFragment fragment;
    public final ListPopupWindow popup;

    public SuggestionsCoroutine(ArrayList<String> arrayList, Collection<String> collection, SuggestionAdapter suggestionAdapter, BasketFragment basketFragment, ListPopupWindow listPopupWindow, Continuation continuation) {
        super(2, continuation);
        this.dest = arrayList;
        this.source = collection;
        this.adapter = suggestionAdapter;
        this.fragment = basketFragment;
        this.popup = listPopupWindow;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a fresh instance with the same captured arguments and the new
        // continuation; the value argument is not used.
        return new SuggestionsCoroutine(this.dest, this.source, this.adapter, this.fragment, this.popup, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body never suspends, so invoke runs it to completion on the spot and returns Unit.
        SuggestionsCoroutine coroutine = (SuggestionsCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before either list is touched.
        ResultKt.throwOnFailure(result);
        // Clearing before addAll makes dest hold exactly the source items, in source iteration
        // order.
        this.dest.clear();
        this.dest.addAll(this.source);
        this.adapter.notifyDataSetChanged();
        BasketFragment.updateSuggestionPopup(this.fragment, this.popup, this.dest);
        return Unit.INSTANCE;
    }
}
