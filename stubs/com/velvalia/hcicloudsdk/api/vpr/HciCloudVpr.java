// Plain stand-in for the hcicloud voiceprint (VPR) engine, which is not available here. Only the
// calls the voice print screens make (through VoiceEngineHolder and VoiceLibraryChecker).
package com.velvalia.hcicloudsdk.api.vpr;

import com.velvalia.hcicloudsdk.common.vpr.VprEnrollResult;
import com.velvalia.hcicloudsdk.common.vpr.VprVerifyResult;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Works on 16 kHz 16-bit mono PCM. A voiceprint is the spectral shape of the voiced frames: the
 * log energy of 8 frequency bands averaged over the frames, less its mean (so loudness does not
 * count). Enrolment averages the prints of the samples and stores the template in the library
 * folder under a new user id; verification matches when the offered print lies within
 * MATCH_DISTANCE_DB (RMS over the bands) of the template.
 */
public class HciCloudVpr {
    public static final int OK = 0;
    public static final int ERR_NOT_INIT = 1;
    public static final int ERR_NO_VOICE = 2;
    public static final int ERR_USER_NOT_FOUND = 3;
    public static final int ERR_IO = 4;

    static final double MATCH_DISTANCE_DB = 3.0;
    private static final int FRAME = 256;
    // band edges in DFT bins of 62.5 Hz: 125, 250, 500, 750, 1250, 2000, 3000, 5000, 8000 Hz
    private static final int[] BAND_EDGES = {2, 4, 8, 12, 20, 32, 48, 80, 128};
    // a frame is voiced when its mean square is above this and above 1/100 of the loudest frame
    private static final double VOICED_FLOOR = 1e4;

    private static final double[] COS = new double[FRAME];
    private static final double[] SIN = new double[FRAME];
    static {
        for (int i = 0; i < FRAME; i++) {
            COS[i] = Math.cos(2 * Math.PI * i / FRAME);
            SIN[i] = Math.sin(2 * Math.PI * i / FRAME);
        }
    }

    private static File library;

    public static synchronized int hciVprInit(String libraryPath) {
        File dir = new File(libraryPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return ERR_IO;
        }
        library = dir;
        return OK;
    }

    public static synchronized int hciVprEnroll(byte[][] voices, VprEnrollResult result) {
        if (library == null) {
            return ERR_NOT_INIT;
        }
        double[] template = new double[BAND_EDGES.length - 1];
        for (byte[] voice : voices) {
            double[] print = voiceprint(voice);
            if (print == null) {
                return ERR_NO_VOICE;
            }
            for (int b = 0; b < template.length; b++) {
                template[b] += print[b] / voices.length;
            }
        }
        String userId = UUID.randomUUID().toString().replace("-", "");
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(library, userId)));
            for (double v : template) {
                out.writeDouble(v);
            }
            out.close();
        } catch (IOException e) {
            return ERR_IO;
        }
        result.setUserId(userId);
        return OK;
    }

    public static synchronized int hciVprVerify(String userId, byte[] voice, VprVerifyResult result) {
        if (library == null) {
            return ERR_NOT_INIT;
        }
        File file = new File(library, String.valueOf(userId));
        if (userId == null || !file.isFile()) {
            return ERR_USER_NOT_FOUND;
        }
        double[] print = voiceprint(voice);
        if (print == null) {
            return ERR_NO_VOICE;
        }
        double sum = 0;
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            for (double p : print) {
                double d = p - in.readDouble();
                sum += d * d;
            }
            in.close();
        } catch (IOException e) {
            return ERR_IO;
        }
        result.setStatus(Math.sqrt(sum / print.length) <= MATCH_DISTANCE_DB ? 0 : 1);
        return OK;
    }

    /** Band log energies (dB) of the voiced frames, less their mean; null when nothing is voiced. */
    static double[] voiceprint(byte[] pcm) {
        int frames = pcm == null ? 0 : pcm.length / 2 / FRAME;
        double[][] x = new double[frames][FRAME];
        double[] energy = new double[frames];
        double loudest = 0;
        for (int f = 0; f < frames; f++) {
            for (int n = 0; n < FRAME; n++) {
                int i = 2 * (f * FRAME + n);
                x[f][n] = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                energy[f] += x[f][n] * x[f][n] / FRAME;
            }
            loudest = Math.max(loudest, energy[f]);
        }
        int bands = BAND_EDGES.length - 1;
        double[] print = new double[bands];
        int voiced = 0;
        for (int f = 0; f < frames; f++) {
            if (energy[f] < VOICED_FLOOR || energy[f] < loudest / 100) {
                continue;
            }
            voiced++;
            for (int b = 0; b < bands; b++) {
                double power = 0;
                for (int k = BAND_EDGES[b]; k < BAND_EDGES[b + 1]; k++) {
                    double re = 0, im = 0;
                    for (int n = 0; n < FRAME; n++) {
                        // Hann window, DFT bin k
                        double w = x[f][n] * (0.5 - 0.5 * COS[n]);
                        re += w * COS[k * n % FRAME];
                        im -= w * SIN[k * n % FRAME];
                    }
                    power += re * re + im * im;
                }
                print[b] += 10 * Math.log10(power + 1);
            }
        }
        if (voiced == 0) {
            return null;
        }
        double mean = 0;
        for (int b = 0; b < bands; b++) {
            print[b] /= voiced;
            mean += print[b] / bands;
        }
        for (int b = 0; b < bands; b++) {
            print[b] -= mean;
        }
        return print;
    }
}
