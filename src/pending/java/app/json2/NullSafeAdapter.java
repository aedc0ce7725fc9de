package app.json2;

// Adapters of this type skip the check that the whole document was consumed.
public abstract class NullSafeAdapter extends JsonAdapter {
}
