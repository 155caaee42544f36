// Stand-in for the customer-service SDK's description of where a consultation starts.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public ConsultSource(String uri, String title, String custom) {
    }
}
