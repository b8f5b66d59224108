/*
 * Resolves a set of image URLs to local files in the cache directory, each named by the MD5 of its
 * URL, and reports the URL-to-path map once every URL has an entry. Files already cached are added
 * at once; the rest are downloaded with FileDownloader, whose callbacks add to the same map. All
 * map updates run under the PushImageLoader class lock, shared by every loadCovers call.
 */
package push;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import http.DownloadResult;
import app.http.FileDownloader;

public class PushImageLoader {
    public interface Listener{
        void onLoaded(Map<String,String> loaded);
    }

    /**
     * A null or empty set calls onLoaded(null) at once; when every URL is cached, the listener
     * fires synchronously on the last one.
     */
    public static void loadCovers(Listener listener, HashSet<String> urls){
        if(urls==null||urls.isEmpty()){
            if(listener!=null){
                listener.onLoaded(null);
            }
            return;
        }
        Map<String,String> loaded = new HashMap<>();
        final int size = urls.size();
        for(String url:urls){
            final String savePath = PATH.getCacheDir()+ MD5.getMD5(url);
            //本地存在
            if(FILE.isExist(savePath)){
                synchronized (PushImageLoader.class){
                    loaded.put(url,savePath);
                    if(loaded.size()==size){
                        if(listener!=null)
                        listener.onLoaded(loaded);
                    }
                }
                continue;
            }
            FileDownloader reader = new FileDownloader();
            reader.setListener((request, event, data) -> {
                synchronized (PushImageLoader.class){
                    try {
                        // The callback data is cast to DownloadResult; if the cast or its access
                        // throws, the listener receives null.
                        loaded.put(url,((DownloadResult)data).filePath);
                        if(loaded.size()==size){
                            if(listener!=null)
                            listener.onLoaded(loaded);
                        }
                    }catch (Exception e){
                        if(listener!=null)
                        listener.onLoaded(null);
                    }
                }
            });
            // Parameters are added only to the request URL, while the cache name uses the raw URL,
            // so the same URL always maps to the same file.
            reader.download(URL.appendParams(url),savePath);
        }

    }

}
