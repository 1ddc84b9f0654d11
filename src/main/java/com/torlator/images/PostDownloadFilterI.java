package com.torlator.images;

import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Rewrites a downloaded image before it is stored (e.g. crops or recolours it). Implementations
 * need a public no-argument constructor; their arguments come through {@link #initialize}.
 */
public interface PostDownloadFilterI {

    void initialize(Bundle args);

    /** Reads the downloaded image from in and writes the stored form to out. */
    void filter(InputStream in, OutputStream out) throws IOException;
}
