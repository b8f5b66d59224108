// Stand-in for the Facebook SDK (sign-in is not rebuilt here): FacebookCallback under the obfuscated name
// (v.super_) that the app's code implements.
package v;

import com.facebook.FacebookCallback;

public interface super_<RESULT> extends FacebookCallback<RESULT> {
}
