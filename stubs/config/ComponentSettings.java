// Stand-in for the camera runtime's component settings.
package config;

public class ComponentSettings {
}
