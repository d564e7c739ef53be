// Stand-in for Bukkit's Location: the stand-in server keeps no places.
package org.bukkit;

public class Location {
}
