// Stand-in for Jade: IPluginConfig.
package snownee.jade.api.config;

public interface IPluginConfig {
}
