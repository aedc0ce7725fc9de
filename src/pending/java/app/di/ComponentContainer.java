/*
 * EmitterConfig implementation holding one ComponentRegistry, created with the container.
 */
package app.di;

import config.EmitterConfig;

public final class ComponentContainer implements EmitterConfig {
  public final ComponentRegistry registry = new ComponentRegistry();
}
