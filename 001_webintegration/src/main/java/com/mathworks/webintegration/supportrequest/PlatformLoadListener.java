/*
 * Picks the platform and operating system to preselect for a support request by matching the host
 * platform against a list of platform/OS choices. It is a ChangeListener that receives two kinds
 * of events, in either order: a List of PlatformOsListWrapper and an OS String. Once both have
 * arrived, and again on every later update, it resolves a PlatformOsWrapper and forwards it to its
 * own listeners on the Swing event thread. Resolution tries an exact OS match for the detected
 * platform, then an entry ending in "Any" for that platform, then the user's default platform and
 * OS. OFFLINE mode instead pairs the user's default platform with the received OS.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.util.PlatformInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PlatformLoadListener implements ChangeListener {

    /**
     * Host platform categories; UNKNOWN is what initPlatformInfo returns when none of the six
     * checks succeeds.
     */
    public enum SRPlatformInfo{
        WINDOWS, WINDOWS64, IMAC, IMAC64, LINUX, LINUX64, UNKNOWN;
    }

    /**
     * Source of the detected host platform. The two-argument constructor accepts one so detection
     * can be replaced, while the one-argument constructor uses the PlatformInfo-backed provider.
     */
    public interface PlatformInfoProvider {
        public SRPlatformInfo getPlatformInfo();
    }

    /**
     * Turns six boolean platform checks into a single SRPlatformInfo value, computed on the first
     * getPlatformInfo call and cached in iPlatformInfo.
     */
    public static abstract class AbstractPlatformInfoProvider implements PlatformInfoProvider{

        private SRPlatformInfo iPlatformInfo = null;

        public abstract boolean isWindows64();

        public abstract boolean isWindows();

        public abstract boolean isIntelMac64();

        public abstract boolean isIntelMac();

        public abstract boolean isLinux64();

        public abstract boolean isLinux();

        /**
         * For each family the 64-bit check runs before the 32-bit one, so a host where both
         * isWindows64 and isWindows return true is classified as WINDOWS64. The first true check
         * wins, and UNKNOWN is the fallthrough.
         */
        private SRPlatformInfo initPlatformInfo(){
            if(isWindows64())
                return SRPlatformInfo.WINDOWS64;
            else if(isWindows())
                return SRPlatformInfo.WINDOWS;
            else if(isIntelMac64())
                return SRPlatformInfo.IMAC64;
            else if(isIntelMac())
                return SRPlatformInfo.IMAC;
            else if(isLinux64())
                return SRPlatformInfo.LINUX64;
            else if(isLinux())
                return SRPlatformInfo.LINUX;
            else
                return SRPlatformInfo.UNKNOWN;
        }

        public SRPlatformInfo getPlatformInfo(){
            // Null means not yet computed; initPlatformInfo never returns null, so the checks run
            // only once per provider.
            if(iPlatformInfo==null){
                iPlatformInfo = initPlatformInfo();
            }
            return iPlatformInfo;
        }
    }

    /**
     * Production provider that answers each check from the matching static PlatformInfo method.
     */
    private static class SRPlatformInfoProvider extends AbstractPlatformInfoProvider{

        public SRPlatformInfoProvider(){
            super();
        }

        public boolean isWindows64(){
            return PlatformInfo.isWindows64();
        }

        public boolean isWindows(){
            return PlatformInfo.isWindows();
        }

        public boolean isIntelMac64(){
            return PlatformInfo.isIntelMac64();
        }

        public boolean isIntelMac(){
            return PlatformInfo.isIntelMac();
        }

        public boolean isLinux64(){
            return PlatformInfo.isLinux64();
        }

        public boolean isLinux(){
            return PlatformInfo.isLinux();
        }
    }

    private final PlatformInfoProvider fPlatformInfoProvider;
    private final Mode fMode;
    /**
     * Last platform/OS list received through stateChanged; null until the first List event. The
     * list lookups that iterate it are reached only after both this and fOsString are set.
     */
    private List<PlatformOsListWrapper> fPlatformOsListList = null;
    /**
     * Last OS string received through stateChanged; null until the first String event.
     */
    private String fOsString = null;
    private List<ChangeListener> fListeners = new Vector<ChangeListener>();

    public PlatformLoadListener(Mode mode){
        this(mode, new SRPlatformInfoProvider());
    }

    public PlatformLoadListener(Mode mode, PlatformInfoProvider platformInfoProvider){
        fMode = mode;
        fPlatformInfoProvider = platformInfoProvider;
    }

    /**
     * Each branch stores its value and notifies only if the other value is already present. The
     * first notification therefore happens when the second of the two arrives, whichever order
     * they come in. A source that is neither a List nor a String is ignored.
     */
    public void stateChanged(ChangeEvent e) {
        Object source = e.getSource();
        if (source instanceof List){
            //noinspection unchecked
            fPlatformOsListList = (List<PlatformOsListWrapper>) source;
            if (fOsString != null){
                notifyListeners(getPlatformAndOs());
            }
        }
        if (source instanceof String){
            fOsString = ((String)source);
            if (fPlatformOsListList != null){
                notifyListeners(getPlatformAndOs());
            }
        }
    }

    private PlatformOsWrapper getPlatformAndOs() {
        // In OFFLINE mode the list is not consulted: the user's default platform is paired with
        // the received OS string as is.
        if (fMode == Mode.OFFLINE){
            return new PlatformOsWrapper(BackgroundDataLoader.getUserDefaultPlatform(), fOsString);
        }

        PlatformOsWrapper platformOs =  getValidPlatformAndOs(fOsString);
        // Both fields equal the localized unknown text only when getValidPlatformAndOs found
        // neither an exact nor an "Any" match; that case is replaced by the user's defaults.
        if (platformOs.getPlatform().equalsIgnoreCase(SRUtils.getString("supportrequest.unknown")) && platformOs.getOS().equalsIgnoreCase(SRUtils.getString("supportrequest.unknown"))){
            //Override the default unknown platform values with the user default platform and os.
            platformOs = new PlatformOsWrapper(BackgroundDataLoader.getUserDefaultPlatform(), BackgroundDataLoader.getUserDefaultOS());
        }

        return platformOs;
    }

    private PlatformOsWrapper getValidPlatformAndOs(String os) {
        SRPlatformInfo platformInfo = fPlatformInfoProvider.getPlatformInfo();
        for (PlatformOsListWrapper wrapper : fPlatformOsListList){
            String platform = wrapper.getPlatform();
            List<String> osList = wrapper.getOsList();
            // getOsList returns a fresh copy, so this sort leaves the wrapper unchanged.
            // Shortest-first order matters for the WINDOWS64 prefix test: with os "Windows 7" and
            // entries "Windows 7 SP1" and "Windows 7", the shorter "Windows 7" is tried first and
            // returned.
            Collections.sort(osList, new StringLengthComparator());
            for (String currentOS : osList){
                // Wrappers are scanned in list order, and the first matching entry wins. Linux
                // entries are split by whether the platform name contains "64". WINDOWS64 needs a
                // platform containing "64" and accepts any entry that begins with os
                // (case-sensitive). WINDOWS, IMAC64 and UNKNOWN need a case-insensitively equal
                // OS, with no platform test.
                switch (platformInfo){
                    case LINUX:
                        if (currentOS.equalsIgnoreCase(os) && !platform.contains("64")) {
                            return new PlatformOsWrapper(platform, currentOS);
                        }
                        break;
                    case LINUX64:
                        if (currentOS.equalsIgnoreCase(os) && platform.contains("64")){
                            return new PlatformOsWrapper(platform, currentOS);
                        }
                        break;
                    case WINDOWS:
                        if (currentOS.equalsIgnoreCase(os)){
                            return new PlatformOsWrapper(platform, currentOS);
                        }
                        break;
                    case WINDOWS64:
                        if (currentOS.startsWith(os) && platform.contains("64")){
                            return new PlatformOsWrapper(platform, currentOS);
                        }
                        break;
                    case IMAC64:
                        if (currentOS.equalsIgnoreCase(os)){
                            return new PlatformOsWrapper(platform, currentOS);
                        }
                        break;
                    case UNKNOWN:
                        if (currentOS.equalsIgnoreCase(os)){
                            return new PlatformOsWrapper(platform, currentOS);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        //No exact OS found for the detected platform. Return any OS for the detected platform.
        PlatformOsWrapper anyPlatformOS = getAnyPlatformAndOs(platformInfo);
        if (anyPlatformOS != null){
            return anyPlatformOS;
        }

        //Return unknown OS
        return new PlatformOsWrapper(SRUtils.getString("supportrequest.unknown"), SRUtils.getString("supportrequest.unknown"));
    }

    /**
     * Orders strings by length, shortest first, breaking ties with String.compareTo. For example,
     * "Linux" (5 chars) comes before "Debian" (6 chars), although alphabetically it would come
     * after.
     */
    private static class StringLengthComparator implements Comparator<String> {

        public int compare(String o1, String o2) {
            if( o1.length() < o2.length() ){
                return -1;
            } else if( o1.length() > o2.length() ){
                return 1;
            }
            else {
                return o1.compareTo( o2 );
            }
        }
    }

    /**
     * Scans wrappers in list order and looks only at each wrapper's first entry ending in "Any".
     * Bitness is judged from the platform name containing "32" or "64", except for IMAC64, which
     * accepts any platform whose "Any" entry starts with "Mac". Returns null when nothing fits,
     * and always for UNKNOWN.
     */
    private PlatformOsWrapper getAnyPlatformAndOs(SRPlatformInfo info) {
        //If not found, return first "Any" OS that matches the detected platform (e.g. Windows Any).
        for (final PlatformOsListWrapper wrapper : fPlatformOsListList){
            String platform = wrapper.getPlatform();
            String anyOS = findAnyOsEntry(wrapper.getOsList());
            if (anyOS != null) {
                switch (info){
                    case IMAC64:
                        if (anyOS.startsWith("Mac")) {
                            return new PlatformOsWrapper(platform, anyOS);
                        }
                        break;
                    case LINUX:
                        if (anyOS.startsWith("Linux") && platform.contains("32")) {
                            return new PlatformOsWrapper(platform, anyOS);
                        }
                        break;
                    case LINUX64:
                        if (anyOS.startsWith("Linux") && platform.contains("64")) {
                            return new PlatformOsWrapper(platform, anyOS);
                        }
                        break;
                    case UNKNOWN:
                        //Do nothing;
                        break;
                    case WINDOWS:
                        if (anyOS.startsWith("Windows") && platform.contains("32")) {
                            return new PlatformOsWrapper(platform, anyOS);
                        }
                        break;
                    case WINDOWS64:
                        if (anyOS.startsWith("Windows") && platform.contains("64")) {
                            return new PlatformOsWrapper(platform, anyOS);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first entry whose text ends with "Any", such as "Windows Any", or null if none
     * does.
     */
    private static String findAnyOsEntry(Iterable<String> osList) {
        for (String os : osList) {
            if (os.endsWith("Any")) {
                return os;
            }
        }

        return null;
    }

    public void addListener(ChangeListener listener){
        fListeners.add(listener);
    }

    /**
     * Removes only the first listener equal to the argument, so a listener added twice stays
     * registered once.
     */
    @SuppressWarnings({"SuspiciousMethodCalls", "TypeMayBeWeakened"})
    public void removeListener(ChangeListener listener){
        for(int i = 0; i < fListeners.size(); i++){
            if(fListeners.get(i).equals(listener)){
                fListeners.remove(i);
                return;
            }
        }
    }

    private void notifyListeners(final Object object){
        // Nothing is scheduled when there are no listeners or the resolved value is null. Delivery
        // is deferred to the Swing event thread, and each listener gets its own ChangeEvent whose
        // source is the PlatformOsWrapper.
        if (!fListeners.isEmpty() && object != null){
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    for(Iterator it = fListeners.iterator(); it.hasNext();){
                        final ChangeListener listener = (ChangeListener)it.next();
                        listener.stateChanged(new ChangeEvent(object));
                    }
                }
            });
        }
    }
}
