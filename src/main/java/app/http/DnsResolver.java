/*
 * Resolves host names for OkHttp through a fixed order of sources. It tries a static override map,
 * then a local cache filled by HttpUtils.resolveHost, then an HTTP DNS query to DNS_PROBE_URL,
 * then a fallback host table, and finally the system resolver. A cached local answer is returned
 * at once while DnsResolveTask refreshes it on DnsTaskExecutor, so only a host's first lookup
 * waits for resolveHost. For hosts listed in hijackHosts, a local answer outside the expected list
 * is replaced by the HTTP DNS answer and reported through NetMonitor. All maps are static and
 * shared by every instance and thread.
 */
package app.http;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

public class DnsResolver implements Dns {

    public static final String DNS_PROBE_URL = "http://119.29.29.29/d?dn=";


    /**
     * The setters replace these references whole, and volatile makes a swapped-in map visible to
     * threads already running lookup.
     */
    public static volatile ConcurrentHashMap<String, List<InetAddress>> hijackHosts = new ConcurrentHashMap<>();
    public static volatile ConcurrentHashMap<String, InetAddress> dnspodCache = new ConcurrentHashMap<>();
    public static volatile ConcurrentHashMap<String, InetAddress> localCache = new ConcurrentHashMap<>();
    public static volatile ConcurrentHashMap<String, InetAddress> hostOverride = new ConcurrentHashMap<>();

    public static ConcurrentHashMap getLocalCache() {
        return localCache;
    }

    public static void setHostOverride(ConcurrentHashMap<String, InetAddress> hostOverride) {
        DnsResolver.hostOverride = hostOverride;
    }

    public static void setHijackHosts(ConcurrentHashMap<String, List<InetAddress>> hijackHosts) {
        DnsResolver.hijackHosts =
                hijackHosts;
    }

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        if (hostName == null) {
            throw new UnknownHostException("hostname == null");
        }

        InetAddress local = null;

        //如果存在host overrides缓存，则使用dns overrides直接返回
        if(hostOverride.containsKey(hostName)){
            // get can still return null if another thread removes the key after containsKey, so
            // the null check sends such a host on to the cache.
            local = hostOverride.get(hostName);
            if(local != null){
                return Collections.singletonList(local);
            }
        }

        //解析host对应的ip地址并缓存
        if (!localCache.containsKey(hostName)) {
            // Any exception is swallowed and leaves local null, so nothing is cached and the next
            // lookup tries again.
            try {
                local = HttpUtils.resolveHost(hostName);
            } catch (Exception e) {

            }

            if(local != null){
                localCache.put(hostName, local);
            }
        }else{
            // The possibly stale cached value is used now, and the task below overwrites it in the
            // background, so a changed address takes effect on a later lookup. Every cache hit
            // submits a new task.
            local = localCache.get(hostName);

            //异步更新本地dns缓存
            DnsTaskExecutor.execute(new DnsResolveTask(hostName));
        }

        //解析结果不在预期ip列表中，视为dns劫持
        if (hijackHosts.containsKey(hostName)) {
            // contains compares addresses with InetAddress.equals. When local is null, the list
            // lacks it unless it holds a null entry, so a failed local resolution also takes this
            // branch, though only non-null results are logged.
            List<InetAddress> address = hijackHosts.get(hostName);
            if (address != null && !address.contains(local)) {
                if(local != null) NetMonitor.log(-1L, false, "dns hijack::" + local.toString());

                // A successful HTTP DNS answer is cached per host and reused. A failed query is
                // not cached, so the next hijacked lookup queries again.
                InetAddress hijack = dnspodCache.get(hostName);
                if (hijack == null) {
                    hijack = queryDnspod(hostName);
                    if (hijack != null) {
                        NetMonitor.log(-1L, false, "getDnspod ip:" + hijack.toString());
                        dnspodCache.put(hostName, hijack);
                    }else{
                        NetMonitor.reportEvent(6, new Object[]{hostName});
                    }
                }

                //打上劫持标签
                if (hijack != null) {
                    if(local != null) NetMonitor.log(-1L, false,"fixdns:" + local.toString() + "->" + hijack.toString());
                    // The last argument tells NetMonitor whether a replacement was found. In the
                    // else branch it is false, and the suspect local address is still returned
                    // below when non-null.
                    NetMonitor.reportDns(1, hostName,  local, true);
                    return Collections.singletonList(hijack);
                }else{
                    NetMonitor.reportDns(1, hostName, local, false);
                }
            }
        }

        if(local != null){
            return Collections.singletonList(local);
        }

        InetAddress dns;
        // Only reached when local resolution gave nothing. The cached or freshly queried HTTP DNS
        // answer comes before the fallback table.
        dns = dnspodCache.get(hostName);
        if(dns == null){
            dns = queryDnspod(hostName);
        }

        if(dns != null){
            return Collections.singletonList(dns);
        }

        //兜底ip
        if (extraHosts.containsKey(hostName)) {
            return extraHosts.get(hostName);
        }

        //使用系统DNS
        return Dns.SYSTEM.lookup(hostName);
    }


    public static volatile ConcurrentHashMap<String, List<InetAddress>> extraHosts = new ConcurrentHashMap<>();

    /**
     * A null argument empties the current map rather than storing null, so lookup's containsKey
     * call still has a map to read.
     */
    public static void setExtraHosts(ConcurrentHashMap<String, List<InetAddress>> dns) {
        if (dns != null) {
            DnsResolver.extraHosts = dns;
        } else {
            DnsResolver.extraHosts.clear();
        }
    }

    /**
     * Sends an HTTP GET with the host appended to DNS_PROBE_URL, waiting up to 10 s to connect and
     * 20 s to read, and parses a non-empty body with InetAddress.getByName. It returns null for an
     * empty host, a non-200 status, an empty body or any exception; exceptions are printed, not
     * thrown.
     */
    public static InetAddress queryDnspod(String hostName){
       if(TextUtils.isEmpty(hostName)) return null;

        try {
            String urlStr = DNS_PROBE_URL + hostName;
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setUseCaches(false);
            int reponseCode = connection.getResponseCode();
            if (reponseCode == HttpURLConnection.HTTP_OK) {
                InputStream ins = connection.getInputStream();
                if (ins != null) {
                    String content = HttpUtils.readString(ins);
                    if (!TextUtils.isEmpty(content)) {
                        return InetAddress.getByName(content);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Refreshes localCache for one host. A null result keeps the old entry, and any Throwable is
     * reported to NetMonitor as event 5 instead of escaping the pool thread.
     */
    public static class DnsResolveTask implements Runnable{

        public String host;

        public DnsResolveTask(String host){
            this.host = host;
        }

        @Override
        public void run() {
            if(!TextUtils.isEmpty(host)) {
                try {

                    InetAddress dns = HttpUtils.resolveHost(host);
                    if(dns != null)
                        getLocalCache().put(host, dns);

                }catch (Throwable e){
                    NetMonitor.reportEvent(5, new Object[]{host});
                }
            }
        }
    }

}
