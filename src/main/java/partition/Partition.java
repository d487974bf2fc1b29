/*
 * Value holder pairing a file with a LinkedHashMap of contents, equal and hashed on both parts
 * together.
 */
package partition;

import java.io.File;
import java.util.LinkedHashMap;

public final class Partition {
   public final File file;
   public final LinkedHashMap contents;

   public Partition(File file1, LinkedHashMap linkedHashMap) {
      this.file=file1;
      this.contents=linkedHashMap;
   }

   public final boolean equals(Object object) {
      boolean flag=true;
      if(this!=object) {
         if(object instanceof Partition) {
            Partition other=(Partition)object;
            // LinkedHashMap.equals follows the Map contract and ignores insertion order, so
            // partitions whose maps have the same entries in different orders are equal; a null
            // file or map here throws NullPointerException.
            if(this.file.equals(other.file)&&this.contents.equals(other.contents)) {
               return flag;
            }
         }
         return false;
      }else {
         return flag;
      }
   }

   public final int hashCode() {
      int vint=this.file.hashCode();
      return this.contents.hashCode()+vint*31;
   }

   public final String toString() {
      return "Partition(file=" +this.file+", contents="+this.contents+")";
   }
}
