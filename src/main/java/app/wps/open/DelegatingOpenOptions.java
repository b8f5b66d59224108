/*
 * Implements OpenOptions by forwarding every call unchanged to the object given to the
 * constructor, and returns that object's openFile result. WpsOpener.install wraps the chosen
 * opener in this class, so callers of WpsOpener.getOpener work through it, while the wrapped
 * object holds whatever state its setters build up.
 */
package app.wps.open;

/**
 * OpenOptions的代理实现
 */
public class DelegatingOpenOptions implements OpenOptions {

    /**
     * Set once and never replaced; with a null delegate, every call throws NullPointerException.
     */
    private final OpenOptions delegate;

    public DelegatingOpenOptions(OpenOptions delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setOpenMode(int mode) {
        delegate.setOpenMode(mode);
    }

    @Override
    public void setSendCloseBroad(boolean sendCloseBroad) {
        delegate.setSendCloseBroad(sendCloseBroad);
    }

    @Override
    public void setSendSaveBroad(boolean send) {
        delegate.setSendSaveBroad(send);
    }

    @Override
    public void setThirdPackage(String thirdPackage) {
        delegate.setThirdPackage(thirdPackage);
    }

    @Override
    public void setClearBuffer(boolean clearBuffer) {
        delegate.setClearBuffer(clearBuffer);
    }

    @Override
    public void setClearTrace(boolean clearTrace) {
        delegate.setClearTrace(clearTrace);
    }

    @Override
    public void setClearFile(boolean clearFile) {
        delegate.setClearFile(clearFile);
    }

    @Override
    public void setReadPercent(float readPercent) {
        delegate.setReadPercent(readPercent);
    }

    @Override
    public void setAutoJump(boolean autoJump) {
        delegate.setAutoJump(autoJump);
    }

    @Override
    public void setSavePath(String savePath) {
        delegate.setSavePath(savePath);
    }

    @Override
    public void setReadZoom(int readZoom) {
        delegate.setReadZoom(readZoom);
    }

    @Override
    public void setReadOffsetX(int readOffsetX) {
        delegate.setReadOffsetX(readOffsetX);
    }

    @Override
    public void setReadOffsetY(int readOffsetY) {
        delegate.setReadOffsetY(readOffsetY);
    }

    @Override
    public boolean openFile(String filePath) {
        // Returns exactly the delegate's answer, such as false from WpsLauncher when the file does
        // not exist.
        return delegate.openFile(filePath);
    }
}
