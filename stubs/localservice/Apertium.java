package localservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stand-in engine for the translation services the app calls (ML Kit Translate, Google and Azure
 * translators, AWS Translate): hands the text to Debian's Apertium (`apertium eng-spa` and back).
 */
public final class Apertium {
    /** A pair of languages that no installed Apertium mode translates. */
    public static final class UnsupportedPairException extends Exception {
        public UnsupportedPairException(String from, String to) {
            super("Unsupported language pair: " + from + "-" + to);
        }
    }

    private Apertium() {
    }

    /** Apertium's mode name for two ISO 639 codes ("en", "es-ES", "eng"), e.g. "eng-spa". */
    public static String mode(String from, String to) {
        return iso3(from) + "-" + iso3(to);
    }

    public static boolean supports(String from, String to) {
        return from != null && to != null && run(null, "-l").contains(mode(from, to));
    }

    public static String translate(String text, String from, String to) throws UnsupportedPairException {
        if (!supports(from, to)) {
            throw new UnsupportedPairException(from, to);
        }
        // -u: no unknown-word marks, so output reads as plain text
        return run(text, "-u", mode(from, to)).trim();
    }

    private static String iso3(String code) {
        String lang = code.split("[-_]")[0];
        try {
            return new Locale(lang).getISO3Language();
        } catch (RuntimeException e) {
            return lang;
        }
    }

    static String run(String input, String... args) {
        String[] cmd = new String[args.length + 1];
        cmd[0] = "apertium";
        System.arraycopy(args, 0, cmd, 1, args.length);
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(input == null).start();
            if (input != null) {
                p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
            }
            p.getOutputStream().close();
            String out = read(p.getInputStream());
            p.waitFor();
            return out;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("apertium failed", e);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
