// Stand-in for FBReaderJ's MobipocketPlugin (org.geometerplus.fbreader.formats.pdb): reads MOBI/PRC
// books without DRM, written from the Palm database and PalmDoc formats: the PDB header and record list,
// record 0's PalmDoc header (compression 1 none, 2 PalmDoc LZ77; encryption must be 0), the text records
// (MOBI trailing entries cut off), and the book's HTML as paragraphs; headings and page breaks start
// chapters (the table of contents). A plain PalmDoc ("TEXtREAd") book's lines are its paragraphs.
package org.geometerplus.fbreader.formats.pdb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.BookReadingException;
import org.geometerplus.fbreader.bookmodel.FBTextKind;
import org.geometerplus.fbreader.formats.FormatPlugin;
import org.geometerplus.fbreader.formats.ModelWriter;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.image.ZLImage;

public class MobipocketPlugin extends FormatPlugin {
    public MobipocketPlugin() {
        super("mobi");
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xFF) << 8 | b[at + 1] & 0xFF;
    }

    private static int u32(byte[] b, int at) {
        return u16(b, at) << 16 | u16(b, at + 2);
    }

    /** PalmDoc LZ77: literals, 1-8 raw bytes, 0x80-0xBF distance/length pairs, 0xC0+ space + char. */
    static byte[] unpackPalmDoc(byte[] in, int from, int to) {
        byte[] out = new byte[Math.max(16, (to - from) * 8)];
        int n = 0;
        for (int i = from; i < to; ) {
            if (n + 10 > out.length) {
                out = Arrays.copyOf(out, out.length * 2);
            }
            final int c = in[i++] & 0xFF;
            if (c >= 1 && c <= 8) {
                for (int k = 0; k < c && i < to; ++k) {
                    out[n++] = in[i++];
                }
            } else if (c < 0x80) {
                out[n++] = (byte) c;
            } else if (c < 0xC0) {
                final int pair = (c << 8 | (i < to ? in[i++] & 0xFF : 0)) & 0x3FFF;
                final int start = n - (pair >> 3);
                if (start < 0) {
                    throw new IllegalArgumentException("bad PalmDoc distance");
                }
                for (int k = 0; k < (pair & 7) + 3; ++k) {
                    out[n++] = out[start + k];
                }
            } else {
                out[n++] = ' ';
                out[n++] = (byte) (c ^ 0x80);
            }
        }
        return Arrays.copyOf(out, n);
    }

    /** The size of a MOBI text record without its trailing entries (extra data flags). */
    private static int textSize(byte[] b, int from, int to, int flags) {
        int size = to - from;
        for (int bit = 15; bit >= 1; --bit) {
            if ((flags & 1 << bit) != 0 && size > 0) {
                int value = 0;
                for (int i = from + size - 1, shift = 0; i >= Math.max(from, from + size - 4); --i, shift += 7) {
                    value |= (b[i] & 0x7F) << shift;
                    if ((b[i] & 0x80) != 0) {
                        break;
                    }
                }
                size -= value;
            }
        }
        if ((flags & 1) != 0 && size > 0) {
            size -= (b[from + size - 1] & 3) + 1;
        }
        return Math.max(size, 0);
    }

    @Override
    public void readModel(BookModel model) throws BookReadingException {
        final byte[] b;
        try (InputStream in = model.Book.File.getInputStream()) {
            b = in.readAllBytes();
        } catch (IOException e) {
            throw new BookReadingException(e);
        }
        final String typeCreator = b.length >= 78 ? new String(b, 60, 8, Charset.forName("ISO-8859-1")) : "";
        final boolean mobi = "BOOKMOBI".equals(typeCreator);
        if (!mobi && !"TEXtREAd".equals(typeCreator)) {
            throw new BookReadingException("not a PalmDoc/MOBI book");
        }
        try {
            final int records = u16(b, 76);
            final int[] offsets = new int[records + 1];
            for (int i = 0; i < records; ++i) {
                offsets[i] = u32(b, 78 + 8 * i);
            }
            offsets[records] = b.length;
            final int r0 = offsets[0];
            final int compression = u16(b, r0);
            final int textRecords = u16(b, r0 + 8);
            if (compression != 1 && compression != 2 || mobi && u16(b, r0 + 12) != 0) {
                throw new BookReadingException("compression " + compression + " or DRM not read");
            }
            Charset charset = Charset.forName("windows-1252");
            int flags = 0;
            if (mobi && r0 + 32 <= b.length && u32(b, r0 + 16) == 0x4D4F4249) { // "MOBI"
                if (u32(b, r0 + 28) == 65001) {
                    charset = Charset.forName("UTF-8");
                }
                if (u32(b, r0 + 20) >= 0xE4) {
                    flags = u16(b, r0 + 0xF2);
                }
            }
            final ByteArrayOutputStream text = new ByteArrayOutputStream();
            for (int i = 1; i <= textRecords && i < records; ++i) {
                final int end = offsets[i] + textSize(b, offsets[i], offsets[i + 1], flags);
                if (compression == 2) {
                    text.write(unpackPalmDoc(b, offsets[i], end));
                } else {
                    text.write(b, offsets[i], end - offsets[i]);
                }
            }
            new HtmlReader(model, mobi).read(new String(text.toByteArray(), charset));
        } catch (IOException | RuntimeException e) {
            throw new BookReadingException(e);
        }
    }

    @Override
    public ZLImage readCover(ZLFile file) {
        return null;
    }

    /** The book's HTML (or a plain PalmDoc book's lines) written as paragraphs and chapters. */
    static final class HtmlReader {
        private final BookModel myModel;
        private final ModelWriter myWriter;
        private final boolean myHtml;
        private final StringBuilder myParagraph = new StringBuilder();
        private StringBuilder myHeading;
        private int myHeadingStart;
        private boolean myNewChapter;

        HtmlReader(BookModel model, boolean html) {
            myModel = model;
            myWriter = new ModelWriter(model);
            myHtml = html;
        }

        private void text(String text) {
            myWriter.addText(text);
            (myHeading != null ? myHeading : myParagraph).append(text);
        }

        /** Ends the paragraph; after a page break its text names the chapter it starts. */
        private void endParagraph() {
            final int index = myWriter.paragraphIndex();
            myWriter.endParagraph();
            final String text = myParagraph.toString().trim();
            if (myNewChapter && !text.isEmpty()) {
                myWriter.addTOCEntry(myModel.TOCTree, text, index);
                myNewChapter = false;
            }
            myParagraph.setLength(0);
        }

        private static String entity(String name) {
            switch (name) {
                case "amp": return "&";
                case "lt": return "<";
                case "gt": return ">";
                case "quot": return "\"";
                case "apos": return "'";
                case "nbsp": return "\u00A0";
            }
            try {
                return name.startsWith("#x") || name.startsWith("#X")
                        ? new String(Character.toChars(Integer.parseInt(name.substring(2), 16)))
                        : name.startsWith("#") ? new String(Character.toChars(Integer.parseInt(name.substring(1)))) : null;
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        private static String unescape(String text) {
            final StringBuilder out = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); ++i) {
                final int semicolon = text.charAt(i) == '&' ? text.indexOf(';', i) : -1;
                final String value = semicolon > i && semicolon - i < 10 ? entity(text.substring(i + 1, semicolon)) : null;
                if (value != null) {
                    out.append(value);
                    i = semicolon;
                } else {
                    out.append(text.charAt(i));
                }
            }
            return out.toString();
        }

        void read(String source) {
            if (!myHtml) {
                for (String line : source.split("\r?\n")) {
                    text(line);
                    endParagraph();
                }
                return;
            }
            String skipUntil = null;
            for (int i = 0; i < source.length(); ) {
                final int open = source.indexOf('<', i);
                final int textEnd = open < 0 ? source.length() : open;
                if (skipUntil == null && textEnd > i) {
                    text(unescape(source.substring(i, textEnd)));
                }
                if (open < 0) {
                    break;
                }
                final int close = source.indexOf('>', open);
                if (close < 0) {
                    break;
                }
                i = close + 1;
                final String tag = source.substring(open + 1, close).trim().toLowerCase();
                final boolean end = tag.startsWith("/");
                final String name = tag.replaceAll("^/|[\\s/].*$", "");
                if (skipUntil != null) {
                    if (end && name.equals(skipUntil)) {
                        skipUntil = null;
                    }
                    continue;
                }
                switch (name) {
                    case "head":
                    case "script":
                    case "style":
                        if (!end && !tag.endsWith("/")) {
                            skipUntil = name;
                        }
                        break;
                    case "h1":
                    case "h2":
                    case "h3":
                        endParagraph();
                        if (!end) {
                            myHeadingStart = myWriter.paragraphIndex();
                            myHeading = new StringBuilder();
                            myWriter.pushKind(name.equals("h1") ? FBTextKind.TITLE : FBTextKind.SECTION_TITLE);
                        } else if (myHeading != null) {
                            myWriter.popKind();
                            if (myHeading.toString().trim().length() > 0) {
                                myWriter.addTOCEntry(myModel.TOCTree, myHeading.toString().trim(), myHeadingStart);
                                myNewChapter = false;
                            }
                            myHeading = null;
                        }
                        break;
                    case "mbp:pagebreak":
                        endParagraph();
                        myWriter.endSection();
                        myNewChapter = true;
                        break;
                    case "p":
                    case "div":
                    case "br":
                    case "li":
                    case "blockquote":
                    case "h4":
                    case "h5":
                    case "h6":
                        endParagraph();
                        break;
                    case "b":
                    case "strong":
                    case "i":
                    case "em":
                        if (end) {
                            myWriter.popKind();
                        } else {
                            myWriter.pushKind(name.startsWith("b") || name.startsWith("s") ? FBTextKind.STRONG : FBTextKind.EMPHASIS);
                        }
                        break;
                }
            }
            endParagraph();
        }
    }
}
