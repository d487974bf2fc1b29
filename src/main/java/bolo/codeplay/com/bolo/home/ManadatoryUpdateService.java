/*
 * Picks a mandatory-update JSON address by language and requests it through the inherited GET
 * helper, passing the caller's callback along.
 */
package bolo.codeplay.com.bolo.home;

import android.content.Context;

import bolo.codeplay.com.bolo.base.BaseParser;
import bolo.codeplay.com.bolo.base.BaseService;
import bolo.codeplay.com.bolo.base.ResponseInterface;
import bolo.codeplay.com.bolo.utils.Utility;

public class ManadatoryUpdateService extends BaseService {

    public void manadatoryUpdate(Context context, ResponseInterface responseInterface) {
        String url = "https://www.appserver.example/api/MandatoryUpdate.json";
        String language = Utility.getLanguageCodeForNotification();
        // English keeps the plain file name; any other code is appended, so "hi" yields
        // MandatoryUpdate_hi.json.
        if (!language.equals("en")){
            url = "https://www.appserver.example/api/MandatoryUpdate_"+Utility.getLanguageCodeForNotification()+".json";
        }
        // A fresh BaseParser handles the response, which goes to the supplied responseInterface.
        jsonGetReq(context, url, new BaseParser(), responseInterface);
    }
}
