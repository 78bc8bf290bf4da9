/*
 * Translates small integer codes into URL text: getPrefix maps 0–3 to a scheme-and-host start and
 * getShceme maps 0–13 to a domain ending, with 0–6 ending in a slash and 7–13 the same endings
 * without it.
 */
package bravaria.tagcommander.com.beacon.BeaconType;

import java.util.HashMap;
import java.util.Map;

public class EsUrlData {
    Map<Integer, String> prefix = new HashMap<>();
    Map<Integer, String> scheme;

    public EsUrlData(){
        prefix.put(0, "http://www.");
        prefix.put(1, "https://www.");
        prefix.put(2, "http://");
        prefix.put(3, "https://");
        scheme = new HashMap<>();
        scheme.put(0, ".com/");
        scheme.put(1, ".org/");
        scheme.put(2, ".edu/");
        scheme.put(3, ".net/");
        scheme.put(4, ".info/");
        scheme.put(5, ".biz/");
        scheme.put(6, ".gov/");
        scheme.put(7, ".com");
        scheme.put(8, ".org");
        scheme.put(9, ".edu");
        scheme.put(10, ".net");
        scheme.put(11, ".info");
        scheme.put(12, ".biz");
        scheme.put(13, ".gov");
    }
    public String getPrefix(int val){
        // The bound uses the map size, so it holds only while keys run 0..size-1 without gaps; any
        // other code, such as getPrefix(4), comes back as its own decimal text, "4".
        if(val >= 0 && val < prefix.size()){
            return prefix.get(val);
        }
        return Integer.toString(val);
    }
    public String getShceme(int val){
        if(val >= 0 && val < scheme.size()){
            return scheme.get(val);
        }
        return Integer.toString(val);
    }
}
