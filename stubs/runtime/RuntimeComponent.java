// Stand-in for the camera runtime's component.
package runtime;

import config.ComponentSettings;
import inject.DependencyProvider;

public class RuntimeComponent {
    public final DependencyProvider sourceProvider;
    public final DependencyProvider storeProvider;
    public final DependencyProvider schedulerProvider;
    public final DependencyProvider uploadProvider;
    public final CameraConfig startConfig;
    public final CameraConfig endConfig;
    public final ComponentSettings settings;

    public RuntimeComponent(DependencyProvider sourceProvider, DependencyProvider storeProvider,
            DependencyProvider schedulerProvider, DependencyProvider uploadProvider,
            CameraConfig startConfig, CameraConfig endConfig, ComponentSettings settings) {
        this.sourceProvider = sourceProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
        this.uploadProvider = uploadProvider;
        this.startConfig = startConfig;
        this.endConfig = endConfig;
        this.settings = settings;
    }
}
