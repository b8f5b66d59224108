/*
 * Holds a nullable session token and app id as a value object, with equality, hashing and a string
 * form over both fields. equals accepts any zzfms and reads its values through reading and
 * IReader, so another implementation with the same two values counts as equal. The zzfmg
 * constructor argument is ignored.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzfmg;
import com.google.android.gms.internal.ads.zzfms;

public final class OverlayDismissRequest extends zzfms {
   @Nullable
   public final String sessionToken;
   @Nullable
   public final String appId;

   public OverlayDismissRequest(String sessionToken, String appId, @Nullable zzfmg marker) {
      this.sessionToken = sessionToken;
      this.appId = appId;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else {
         if (obj instanceof zzfms) {
            // Each field is compared null-safely, and a mismatch on either one breaks out of this
            // labelled block to return false.
            mismatch: {
               zzfms other = (zzfms)obj;
               String value = this.sessionToken;
               if (value == null) {
                  if (other.reading() != null) {
                     break mismatch;
                  }
               } else if (!value.equals(other.reading())) {
                  break mismatch;
               }

               value = this.appId;
               if (value == null) {
                  if (other.IReader() == null) {
                     return true;
                  }
               } else if (value.equals(other.IReader())) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      String value = this.sessionToken;
      int appIdHash = 0;
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      // Mixes the token hash with 1000003 before the app id hash is XORed in; with both fields
      // null, the result is (0 ^ 1000003) * 1000003 in int arithmetic.
      hash = (hash ^ 1000003) * 1000003;
      value = this.appId;
      if (value != null) {
         appIdHash = value.hashCode();
      }

      return appIdHash ^ hash;
   }

   @Override
   public final String toString() {
      String token = String.valueOf(this.sessionToken);
      String id = String.valueOf(this.appId);
      // The 76 only pre-sizes the builder for the fixed label text, and a null field prints as
      // null.
      StringBuilder sb = new StringBuilder(token.length() + 76 + id.length());
      sb.append("OverlayDisplayDismissRequest{sessionToken=");
      sb.append(token);
      sb.append(", appId=");
      sb.append(id);
      sb.append("}");
      return sb.toString();
   }

   @Override
   @Nullable
   public final String IReader() {
      return this.appId;
   }

   @Override
   @Nullable
   public final String reading() {
      return this.sessionToken;
   }
}
