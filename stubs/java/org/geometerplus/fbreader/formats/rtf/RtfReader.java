// Part of the stand-in for FBReaderJ's native RTF plugin (org.geometerplus.fbreader.formats.rtf), written
// from the RTF specification: reads a book's body text into paragraphs. Groups are followed, control
// words skipped; the font, colour, style, info and other destination groups (and every \* group) are
// left out; \par and \line end a paragraph; \'hh bytes are read in the document's code page (\ansicpg),
// and a "u" control word as the character N, skipping its fallback characters (the "uc" count).
package org.geometerplus.fbreader.formats.rtf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.BookReadingException;
import org.geometerplus.fbreader.formats.ModelWriter;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public class RtfReader {
    private static final Set<String> SKIPPED = new HashSet<>(Arrays.asList("fonttbl", "colortbl", "stylesheet",
            "info", "pict", "object", "header", "headerl", "headerr", "headerf", "footer", "footerl", "footerr",
            "footerf", "footnote", "listtable", "listoverridetable", "rsidtbl", "generator", "fldinst", "themedata",
            "colorschememapping", "datastore", "latentstyles", "xmlnstbl", "pgdsctbl", "filetbl", "revtbl"));

    private final ZLFile myFile;
    private final ByteArrayOutputStream myBytes = new ByteArrayOutputStream();
    private Charset myCharset = Charset.forName("windows-1252");
    private ModelWriter myWriter;

    public RtfReader(ZLFile file) {
        myFile = file;
    }

    private void flush() {
        if (myBytes.size() > 0) {
            myWriter.addText(new String(myBytes.toByteArray(), myCharset));
            myBytes.reset();
        }
    }

    private void text(String text) {
        flush();
        myWriter.addText(text);
    }

    public void readModel(BookModel model) throws BookReadingException {
        final byte[] b;
        try (InputStream in = myFile.getInputStream()) {
            b = in.readAllBytes();
        } catch (IOException e) {
            throw new BookReadingException(e);
        }
        if (b.length < 5 || !new String(b, 0, 5, Charset.forName("ISO-8859-1")).equals("{\\rtf")) {
            throw new BookReadingException("not an RTF file");
        }
        myWriter = new ModelWriter(model);
        // per group: skipped (1 or 0), then the "uc" count
        final Deque<int[]> groups = new ArrayDeque<>();
        int[] state = {0, 1};
        int toSkip = 0;
        boolean groupStart = false;
        try {
            for (int i = 0; i < b.length; ) {
                final char c = (char) (b[i] & 0xFF);
                if (c == '{') {
                    groups.push(state);
                    state = state.clone();
                    groupStart = true;
                    ++i;
                    continue;
                } else if (c == '}') {
                    state = groups.isEmpty() ? state : groups.pop();
                    toSkip = 0;
                    ++i;
                } else if (c == '\\' && i + 1 < b.length) {
                    final char next = (char) (b[i + 1] & 0xFF);
                    if (Character.isLetter(next)) {
                        int j = i + 1;
                        while (j < b.length && Character.isLetter((char) (b[j] & 0xFF))) {
                            ++j;
                        }
                        final String word = new String(b, i + 1, j - i - 1, Charset.forName("ISO-8859-1"));
                        int k = j < b.length && b[j] == '-' ? j + 1 : j;
                        while (k < b.length && Character.isDigit((char) (b[k] & 0xFF))) {
                            ++k;
                        }
                        final Integer param = k > j && !(k == j + 1 && b[j] == '-')
                                ? Integer.valueOf(new String(b, j, k - j, Charset.forName("ISO-8859-1"))) : null;
                        i = k < b.length && b[k] == ' ' ? k + 1 : k;
                        if (groupStart && SKIPPED.contains(word)) {
                            state[0] = 1;
                        }
                        if (state[0] == 0) {
                            if (toSkip > 0 && !"u".equals(word)) {
                                --toSkip;
                            } else {
                                toSkip = control(word, param, state);
                            }
                        }
                    } else {
                        i += 2;
                        if (next == '*' && groupStart) {
                            state[0] = 1;
                        } else if (state[0] == 0 && toSkip > 0) {
                            --toSkip;
                            i += next == '\'' ? 2 : 0;
                        } else if (state[0] == 0 && next == '\'' && i + 2 <= b.length) {
                            myBytes.write(Integer.parseInt(new String(b, i, 2, Charset.forName("ISO-8859-1")), 16));
                            i += 2;
                        } else if (state[0] == 0 && (next == '\\' || next == '{' || next == '}')) {
                            myBytes.write(next);
                        } else if (state[0] == 0 && next == '~') {
                            text("\u00A0");
                        } else if (state[0] == 0 && (next == '\n' || next == '\r')) {
                            flush();
                            myWriter.endParagraph();
                        }
                    }
                } else {
                    ++i;
                    if (state[0] == 0 && c != '\r' && c != '\n') {
                        if (toSkip > 0) {
                            --toSkip;
                        } else {
                            myBytes.write(c);
                        }
                    }
                }
                groupStart = false;
            }
            flush();
            myWriter.endParagraph();
            if (!groups.isEmpty()) {
                throw new BookReadingException("damaged RTF: a group is not closed");
            }
        } catch (RuntimeException e) {
            throw new BookReadingException(e);
        }
    }

    /** Handles a control word of the body; returns how many fallback characters follow it. */
    private int control(String word, Integer param, int[] state) {
        switch (word) {
            case "par":
            case "line":
            case "sect":
            case "page":
                flush();
                myWriter.endParagraph();
                break;
            case "tab":
                text(" ");
                break;
            case "ansicpg":
                if (param != null) {
                    try {
                        myCharset = Charset.forName("windows-" + param);
                    } catch (IllegalArgumentException e) {
                        myCharset = Charset.forName(param == 936 ? "GBK" : "windows-1252");
                    }
                }
                break;
            case "uc":
                state[1] = param != null ? param : 1;
                break;
            case "u":
                if (param != null) {
                    text(String.valueOf((char) (param < 0 ? param + 65536 : param)));
                    return state[1];
                }
                break;
            case "emdash":
                text("\u2014");
                break;
            case "endash":
                text("\u2013");
                break;
            case "lquote":
                text("\u2018");
                break;
            case "rquote":
                text("\u2019");
                break;
            case "ldblquote":
                text("\u201C");
                break;
            case "rdblquote":
                text("\u201D");
                break;
            case "bullet":
                text("\u2022");
                break;
        }
        return 0;
    }
}
