// Stand-in for update_app's ExceptionHandler (com.vector.update_app.listener).
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
