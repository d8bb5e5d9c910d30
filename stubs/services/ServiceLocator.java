// Stand-in for a Dagger-style component factory's providers (camera runtime).
package services;

import config.ComponentSettings;
import inject.DependencyProvider;
import runtime.CameraConfig;

public class ServiceLocator {
    public DependencyProvider sourceProvider;
    public DependencyProvider storeProvider;
    public DependencyProvider schedulerProvider;
    public DependencyProvider uploadProvider;
    public CameraConfig startConfig;
    public CameraConfig endConfig;
    public ComponentSettings settings;
}
