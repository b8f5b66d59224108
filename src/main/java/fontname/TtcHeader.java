package fontname;

import com.torbedor.iReader.read.Font.FontException;

import java.io.DataInput;
import java.io.IOException;

public final class TtcHeader {
    public long dsigLength;
    public long dsigOffset;
    public long dsigTag;
    public long[] offsets;
    public byte[] tag = new byte[4];
    public int numFonts;
    public int version;

    public final boolean hasTtcTag() throws IOException {
        if ((tag[0] != 't' && tag[0] != 'T') || ((tag[1] != 't' && tag[1] != 'T') || ((tag[2] != 'c' && tag[2] != 'C') || (tag[3] != 'f' && tag[3] != 'F')))) {
            return false;
        }
        return true;
    }

    public boolean read(DataInput dataInput) throws IOException, FontException {
        this.tag[0] = '\u0000';
        dataInput.readFully(this.tag);
        if (hasTtcTag()) {
            version = dataInput.readInt();
            if (this.version == 0x10000 || this.version == 0x20000) {
                numFonts = dataInput.readInt();
                if (offsets == null || offsets.length < numFonts) {
                    offsets = new long[numFonts];
                }
                for (int i = 0; i < numFonts; i++) {
                    offsets[i] = (long) (dataInput.readInt() & 0x7fffffff);
                }
                if (version == 0x20000) {
                    dsigTag = (long) (dataInput.readInt() & 0x7fffffff);
                    dsigLength = (long) (dataInput.readInt() & 0x7fffffff);
                    dsigOffset = (long) (dataInput.readInt() & 0x7fffffff);
                }
                return true;
            } else {
                throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT, version);
            }
        }
        throw new FontException(FontException.ERR_TTC_TAG_EXCEPTION, 0);
    }
}
