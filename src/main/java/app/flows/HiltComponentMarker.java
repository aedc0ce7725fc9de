package app.flows;

/**
 * Component type through which {@link HiltBaseFragment} injects {@link StartOrderInputDialog}.
 */
public interface HiltComponentMarker {
}
