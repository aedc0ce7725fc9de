/*
 * Block parser whose behaviour depends on kind. Kind 0 holds a ListBlock, starts at the current
 * column, accepts lines and can contain any block. Kind 1 holds a BlockQuote, never starts a block
 * and uses the base rules for lines and children. addLine ignores its input for every kind.
 */
package app.markdown;

import app.markdown2.BlockNode;
import app.markdown2.BlockQuote;
import app.markdown2.ListBlock;
import app.markdownparser.BlockParser;

public final class TypedBlockParser extends BlockParser {
    public final int kind;
    public final BlockNode block;

    public TypedBlockParser(int i) {
        this.kind = i;
        // Kind 1 gets a BlockQuote; every other kind gets ListBlock(1).
        switch (i) {
            case 1:
                this.block = new BlockQuote();
                return;
            default:
                this.block = new ListBlock(1);
                return;
        }
    }

    @Override
    public final BlockStart tryStart(ParserState parserState) {
        // Only kind 0 starts a block, at parserState.column; other kinds return null, so they
        // never begin here.
        switch (this.kind) {
            case 0:
                return BlockStart.of(parserState.column);
            default:
                return null;
        }
    }

    private final void consume(CharSequence charSequence) {
    }

    @Override
    public final BlockNode getBlock() {
        // Kind 0 returns its ListBlock; kind 1 returns its BlockQuote.
        switch (this.kind) {
            case 0:
                return (ListBlock) this.block;
            default:
                return (BlockQuote) this.block;
        }
    }

    @Override
    public void addLine(CharSequence charSequence) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public boolean acceptsLines() {
        // Kind 0 always takes lines; other kinds defer to BlockParser.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.acceptsLines();
        }
    }

    @Override
    public boolean canContain(BlockNode blockNode) {
        // Kind 0 accepts any child block; other kinds use the base rule.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.canContain(blockNode);
        }
    }
}
