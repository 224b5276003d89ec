// Stand-in for Brigadier: ParseResults, a parsed command with its reader.
package com.mojang.brigadier;

public class ParseResults<S> {
    private final StringReader reader;
    private final S context;

    public ParseResults(StringReader reader, S context) {
        this.reader = reader;
        this.context = context;
    }

    public StringReader getReader() { return reader; }
}
