// Stand-in for the Baidu map SDK's internal search base (obfuscated name kept): with no search service, it keeps what it is handed.
package com.baidu.platform.base;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class a {
    protected final Lock a_3 = new ReentrantLock();
    public Object request;
    public Object listener;
    public Object parser;

    protected boolean a(Object request, Object listener, Object parser) {
        a_3.lock();
        this.request = request;
        this.listener = listener;
        this.parser = parser;
        a_3.unlock();
        return true;
    }
}
