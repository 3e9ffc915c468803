/*
 * Reads values for one named section of a YAML configuration. Each getter puts the section name
 * and a dot before the field, so for section Church, getInt("X") reads Church.X. The overloads
 * that take a default return it when that path has no value.
 */
package net.garribex.xikage.Graveyards.IO;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class MythicConfig {
  private String configName;
  /**
   * The constructor keeps the caller's configuration object, so later edits to it show up in every
   * read.
   */
  private FileConfiguration fc;

  public MythicConfig(String name, FileConfiguration fc) {
    configName = name;
    this.fc = fc;
  }
  public String getString(String field) {
    return fc.getString(configName + "." + field);
  }
  public String getString(String field, String def) {
    return fc.getString(configName + "." + field, def);
  }
  public boolean getBoolean(String field) {
    return fc.getBoolean(configName + "." + field);
  }
  public boolean getBoolean(String field, boolean def) {
    return fc.getBoolean(configName + "." + field, def);
  }
  public int getInt(String field) {
    return fc.getInt(configName + "." + field);
  }
  public int getInt(String field, int def) {
    return fc.getInt(configName + "." + field, def);
  }
  public double getDouble(String field) {
    return fc.getDouble(configName + "." + field);
  }
  public double getDouble(String field, double def) {
    return fc.getDouble(configName + "." + field, def);
  }
  public List<String> getStringList(String field) {
    return fc.getStringList(configName + "." + field);
  }
  public ItemStack getItemStack(String field, String def) {
    return fc.getItemStack(configName + "." + field);
  }
}
