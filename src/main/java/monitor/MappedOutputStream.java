package monitor;

import java.io.IOException;
import java.io.OutputStream;

public class MappedOutputStream extends OutputStream {
    public OutputStream target;
    public char[] table = new char[0];    // char[] 只用低八位的值

    public MappedOutputStream(OutputStream out) {
        if (out == null) {
            throw new NullPointerException();
        }
        target = out;
    }

    @Override
    public void close() throws IOException {
        target.close();
    }

    @Override
    public void flush() throws IOException {
        target.flush();
    }

    @Override
    public void write(int b) throws IOException {
        b = table[b & 0xff];
        target.write(b);
    }
}
