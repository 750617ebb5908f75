/*
 * Holds one WebRTCModule, set once in the constructor and read through a final public field.
 */
package unnamed;

import com.oney.WebRTCModule.WebRTCModule;

public final class WebRTCModuleHolder {
    public final WebRTCModule webRTCModule;

    public WebRTCModuleHolder(WebRTCModule webRTCModule) {
        this.webRTCModule = webRTCModule;
    }
}
