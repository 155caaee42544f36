// Stand-in for the customer-service SDK's image loader type, which Unicorn.init takes.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
