package app.widget.scroll;

// Abstraction for formatting an int to a String
public interface IntFormatter {
    String formatInt(int value);
}
