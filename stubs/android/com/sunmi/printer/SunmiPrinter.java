// Stand-in for the built-in printer service of Sunmi devices, which no package registry serves
// (it is a device). Nothing is printed on paper: the text is recorded, appended to the file named
// by the system property "sunmi.printer.out" (default: sunmi-printer.txt in the app's files dir),
// and kept in memory for getPrintedText().
package com.sunmi.printer;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** A receipt printer 32 characters wide. */
public class SunmiPrinter {
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int LINE_WIDTH = 32;

    private static final StringBuilder printed = new StringBuilder();
    private final File out;
    private int alignment = ALIGN_LEFT;

    private SunmiPrinter(File out) {
        this.out = out;
    }

    /** Connects to the device's printer. */
    public static SunmiPrinter bind(Context context) {
        String path = System.getProperty("sunmi.printer.out");
        return new SunmiPrinter(path != null ? new File(path) : new File(context.getFilesDir(), "sunmi-printer.txt"));
    }

    /** Everything printed since the process started. */
    public static synchronized String getPrintedText() {
        return printed.toString();
    }

    public File getOutputFile() {
        return out;
    }

    /** Alignment of the lines printed from now on: ALIGN_LEFT, ALIGN_CENTER or ALIGN_RIGHT. */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** Prints text; each line shorter than LINE_WIDTH is placed by the current alignment. */
    public void printText(String text) {
        StringBuilder sb = new StringBuilder();
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int free = LINE_WIDTH - line.length();
            if (alignment != ALIGN_LEFT && free > 0 && !line.isEmpty()) {
                sb.append(spaces(alignment == ALIGN_CENTER ? free / 2 : free));
            }
            sb.append(line);
            if (i < lines.length - 1) sb.append('\n');
        }
        write(sb.toString());
    }

    /** Feeds n empty lines. */
    public void lineWrap(int n) {
        write(spaces(n).replace(' ', '\n'));
    }

    /** Cuts the paper; recorded as a "[cut]" line. */
    public void cutPaper() {
        write("[cut]\n");
    }

    private static String spaces(int n) {
        return new String(new char[n]).replace('\0', ' ');
    }

    private void write(String text) {
        synchronized (SunmiPrinter.class) {
            printed.append(text);
            try (FileOutputStream stream = new FileOutputStream(out, true)) {
                stream.write(text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("printer output " + out, e);
            }
        }
    }
}
