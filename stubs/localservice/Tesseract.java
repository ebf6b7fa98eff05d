package localservice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in engine for the text-recognition services the app calls (ML Kit text recognition,
 * Google Vision, Azure Vision): hands the image to Debian's Tesseract and reads its TSV output.
 */
public final class Tesseract {
    /** One recognised word, with the block, paragraph and line it belongs to, and its box. */
    public static final class Word {
        public final int block, paragraph, line;
        public final int left, top, width, height;
        public final float confidence;
        public final String text;

        Word(String[] f) {
            block = Integer.parseInt(f[2]);
            paragraph = Integer.parseInt(f[3]);
            line = Integer.parseInt(f[4]);
            left = Integer.parseInt(f[6]);
            top = Integer.parseInt(f[7]);
            width = Integer.parseInt(f[8]);
            height = Integer.parseInt(f[9]);
            confidence = Float.parseFloat(f[10]);
            text = f[11];
        }

        /** The words of one line share this key. */
        public String lineKey() {
            return block + "." + paragraph + "." + line;
        }
    }

    private Tesseract() {
    }

    /** The words in an encoded image (PNG, JPEG, ...), in reading order. */
    public static List<Word> words(byte[] image, String language) throws IOException {
        Process p = new ProcessBuilder("tesseract", "stdin", "stdout", "-l", language == null ? "eng" : language, "tsv").start();
        try (var in = p.getOutputStream()) {
            in.write(image);
        }
        String tsv = Apertium.read(p.getInputStream());
        try {
            if (p.waitFor() != 0) {
                throw new IOException("tesseract could not read the image: " + Apertium.read(p.getErrorStream()));
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        List<Word> words = new ArrayList<>();
        for (String row : tsv.split("\n")) {
            String[] f = row.split("\t", -1);
            // level 5 rows are words; the header row and empty words are skipped
            if (f.length == 12 && f[0].equals("5") && !f[11].isBlank()) {
                words.add(new Word(f));
            }
        }
        return words;
    }
}
