// Stand-in for the Bukkit API's FileConfiguration, not the real one: top-level YAML keys read from
// a file, with the plug-in's bundled config.yml as defaults; only the members StaffRanks calls.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
  private final File file;
  private final Map<String, Object> values = new LinkedHashMap<>();
  private final Map<String, Object> defaults = new LinkedHashMap<>();
  private boolean copyDefaults;

  public FileConfiguration(File file, InputStream defaults)
  {
    this.file = file;
    try (InputStream bundled = defaults; InputStream in = file.exists() ? new FileInputStream(file) : null)
    {
      this.load(bundled, this.defaults);
      this.load(in, this.values);
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  private void load(InputStream in, Map<String, Object> into)
  {
    Map<String, Object> read = in == null ? null : new Yaml().load(in);
    if (read != null)
    {
      into.putAll(read);
    }
  }

  /**
   * Here options() returns the configuration itself and copyDefaults returns nothing, whereas
   * Bukkit returns a separate FileConfigurationOptions object whose copyDefaults(boolean) returns
   * it again for chaining.
   */
  public FileConfiguration options()
  {
    return this;
  }

  public void copyDefaults(boolean copyDefaults)
  {
    this.copyDefaults = copyDefaults;
  }

  private Object get(String key)
  {
    Object value = this.values.get(key);
    return value != null ? value : this.defaults.get(key);
  }

  public List<?> getList(String key)
  {
    Object value = this.get(key);
    return value instanceof List ? (List<?>) value : null;
  }

  public boolean getBoolean(String key)
  {
    return Boolean.TRUE.equals(this.get(key));
  }

  public void save()
  {
    Map<String, Object> out = new LinkedHashMap<>(this.copyDefaults ? this.defaults : this.values);
    out.putAll(this.values);
    this.file.getParentFile().mkdirs();
    try (Writer writer = Files.newBufferedWriter(this.file.toPath()))
    {
      new Yaml().dump(out, writer);
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }
}
