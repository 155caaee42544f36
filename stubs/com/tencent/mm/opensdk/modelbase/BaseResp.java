// Stand-in for WeChat's base response.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
