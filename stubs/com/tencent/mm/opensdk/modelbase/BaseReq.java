// Stand-in for WeChat's base request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
