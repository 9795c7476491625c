/*
 * Reads and writes MovieCopyWriterBean as UTF-8 JSON through a supplied Gson instance. Each call
 * wraps the given stream in a UTF-8 reader or writer and closes that wrapper when done, which also
 * closes the stream under it. If an exception is thrown, that close is skipped.
 */
package com.meituan.android.movie.tradebase.indep.copywriter.cache;

import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.indep.copywriter.model.MovieCopyWriterBean;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class GsonCopyWriterCodec implements CopyWriterCodec {
    private Gson gson;

    public GsonCopyWriterCodec(Gson gson) {
        this.gson = gson;
    }

    /**
     * Each call builds a new codec around a fresh default Gson, so no instance is shared.
     */
    public static GsonCopyWriterCodec getInstance() {
        return new GsonCopyWriterCodec(new Gson());
    }

    @Override
    public MovieCopyWriterBean readBean(InputStream inputStream) throws Exception {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        MovieCopyWriterBean ret = gson.fromJson(inputStreamReader, MovieCopyWriterBean.class);
        inputStreamReader.close();
        return ret;
    }

    @Override
    public void writeBean(OutputStream outputStream, MovieCopyWriterBean movieCopyWriter) throws Exception {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
        // Giving the class makes Gson write the object as a MovieCopyWriterBean, even when it is
        // an instance of a subclass.
        gson.toJson(movieCopyWriter, MovieCopyWriterBean.class, outputStreamWriter);
        // Closing the writer flushes the encoded characters; without it, output could stay in the
        // writer's buffer.
        outputStreamWriter.close();
    }

}
