/*
 * Key that pairs a URL with an optional checksum and gives it value equality. Two keys match when
 * their URLs have the same external form text and k_2.b accepts their checksums, and hashCode
 * mixes the same two parts, so equal keys hash alike.
 */
package app.dispatch3;

import app.parcel.Checksum;

import java.net.URL;

import jl.k_2;

public final class CacheKey {
   public final URL url;
   public final Checksum checksum;

   public CacheKey(URL url, Checksum checksum) {
      k_2.g(url, "url");
      this.url=url;
      this.checksum=checksum;
      return;
   }

   public final boolean equals(Object value) {
      if(this==value) {
         return true;
      }else if(!(value instanceof CacheKey)) {
         return false;
      }else {
         CacheKey cacheKey=(CacheKey)value;
         // URLs are compared as text, not with URL.equals, so two different spellings of one
         // address count as different keys.
         if(!this.url.toExternalForm().equals(cacheKey.url.toExternalForm())) {
            return false;
         }else if(!k_2.b(this.checksum, cacheKey.checksum)) {
            return false;
         }else {
            return true;
         }
      }
   }

   public final int hashCode() {
      int i=(this.url.toExternalForm().hashCode()*31);
      Checksum checksum=this.checksum;
      // A null checksum adds 0, so a key without a checksum hashes to url.toExternalForm().hashCode() * 31.
      int checksumHash=0;
      if(checksum==null) {
         checksumHash=0;
      }else {
         checksumHash=checksum.hashCode();
      }
      return i+checksumHash;
   }

   public final String toString() {
      return "CacheKey(url="+this.url+", checksum="+this.checksum+")";
   }
}
