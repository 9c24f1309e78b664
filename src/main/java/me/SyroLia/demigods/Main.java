/*
 * Bukkit plugin that keeps a list of Demigod records, one per player's unique id, and turns their
 * flags into in-game powers. onEnable registers this class as its own listener and seeds the list
 * from players already online, and onPlayerJoin appends a record for each joining player. Toggle
 * commands flip a Demigod flag. The move, damage, interact and target handlers read those flags to
 * apply potion effects, cancel damage, throw fireballs or stop mobs targeting the player. One-shot
 * commands act on the player or world directly, and every command first passes permissionCheck
 * against a "demigods." permission node.
 */
package me.SyroLia.demigods;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener{

    /**
     * Searched linearly by findPlayer; entries are added on enable and on join and never removed
     * in this class, so a rejoining player gets another record and findPlayer returns the first
     * match.
     */
    ArrayList<Demigod> DemigodPlayers;

    @Override
    public void onEnable(){
    	// Without this registration the @EventHandler methods below would receive no events.
    	getServer().getPluginManager().registerEvents(this, this);
    	// A fresh list on each enable, so flags set before a reload start over as false.
    	DemigodPlayers = new ArrayList<Demigod>();
    	@SuppressWarnings("unchecked")
		List<Player> onlinePlayers = (List<Player>) getServer().getOnlinePlayers();
    	// Seeds a record for each player already online, for example after a reload, since
    	// onPlayerJoin does not fire for them.
    	for(int i = 0; i < onlinePlayers.toArray().length; i++)
    	{
    		Player player = (Player) onlinePlayers.toArray()[i];
        	Demigod newDemigod = new Demigod(player.getUniqueId().toString());
        	DemigodPlayers.add(newDemigod);
    	}
       getLogger().info("Now enabled");
    }
    
    @Override
    public void onDisable()
    {
    	getLogger().info("Now disabled");
    }
    
    /**
     * Dispatches on the command name, compared case-insensitively. Each handled name returns true
     * whether or not the permission check passes, so the server shows no usage text; console
     * senders and unhandled names return false.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	
    	if (sender instanceof Player)
    	{
    		Player player = (Player) sender;
    		// Null if the player has no record; the flight through fire branches then skip their
    		// action.
    		Demigod demigod = findPlayer(player);
    		
        	if (cmd.getName().equalsIgnoreCase("flight")) {
        		if(permissionCheck(player, "flight",true) && demigod != null)
        		{
	        		if(demigod.isFlight())
	        		{
	        			demigod.setFlight(false);
	        			player.sendMessage(ChatColor.GREEN + "You have lost the power of flight");
	        			// The flag and the server's allowFlight setting change together, and
	        			// allowFlight is what lets the player fly.
	        			player.setAllowFlight(false);
	        		}
	        		else
	        		{
	        			demigod.setFlight(true);
	        			player.sendMessage(ChatColor.GREEN + "You have the power of flight");
	        			player.setAllowFlight(true);
	        		}
        		}
    			return true;
    		}
    	
        	else if (cmd.getName().equalsIgnoreCase("water")) {
        		if(permissionCheck(player,"water",true) && demigod != null)
        		{
	        		if(demigod.isWater())
	        		{
	        			demigod.setWater(false);
	        			player.sendMessage(ChatColor.GREEN + "You have lost the power of the ocean");
	        		}
	        		else
	        		{
	        			demigod.setWater(true);
	        			player.sendMessage(ChatColor.GREEN + "You call upon the power of the ocean");
	        		}
        		}
    			return true;
    		}  	
        	else if (cmd.getName().equalsIgnoreCase("feed")) {
        		if(permissionCheck(player, "feed",true) && demigod != null)
        		{
	        		// Sets food to 30 and exhaustion to 20, then adds Regeneration at amplifier 1
	        		// (level II) for 100 ticks, about 5 seconds.
	        		player.setFoodLevel(30);
	        		player.setExhaustion(20F);
	        		player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1));
	            	player.sendMessage(ChatColor.GREEN + "You satisfy your hunger");
        		}
            	return true;
    		}  	
        	else if (cmd.getName().equalsIgnoreCase("heal")) {
        		if(permissionCheck(player, "heal",true) && demigod != null)
        		{
	        		player.setHealth(player.getMaxHealth());
	            	player.sendMessage(ChatColor.GREEN + "You heal your wounds");
        		}
            	return true;
    		}  	
        	else if (cmd.getName().equalsIgnoreCase("smite")) {
        		if(permissionCheck(player, "smite",true) && demigod != null)
        		{
        			World world = player.getWorld();
            		// Passing null as the transparent set means only air is looked through when
            		// finding the target block within 100 blocks.
            		Block block = player.getTargetBlock(null, 100);
	        		world.strikeLightning(block.getLocation());
	        		player.sendMessage(ChatColor.GREEN + "You thow a lightning bolt");
        		}
            	return true;
    		}  	
        	else if (cmd.getName().equalsIgnoreCase("speed")) {
        		if(permissionCheck(player, "speed",true) && demigod != null)
        		{
        			// Only flips the flag; onPlayerMove applies the speed and jump effects while
        			// it is on.
        			if(demigod.isSpeed())
        			{
        				demigod.setSpeed(false);
	        			player.sendMessage(ChatColor.GREEN + "You lose your godlike swiftness");
        			}
        			else
        			{
        				demigod.setSpeed(true);
	        			player.sendMessage(ChatColor.GREEN + "You gain godlike swiftness");
        			}
        			
        		}
            	return true;
    		}  	
        	
        	else if (cmd.getName().equalsIgnoreCase("fire")) {
        		if(permissionCheck(player, "fire",true) && demigod != null)
        		{
        			// This flag drives both fireball throwing in onClick and fire damage
        			// cancelling in onEntityDamageEvent.
        			if(demigod.isFire())
        			{
        				demigod.setFire(false);
	        			player.sendMessage(ChatColor.GREEN + "You lose the power of fire");
        			}
        			else
        			{
        				demigod.setFire(true);
	        			player.sendMessage(ChatColor.GREEN + "You call upon the power of fire");
        			}
        			
        		}
            	return true;
    		}
        	else if (cmd.getName().equalsIgnoreCase("death")) {
        		// The flag set here is read by onEntityTarget to cancel mob targeting.
        		if(permissionCheck(player, "death",true))
        		{
        			if(demigod.isDeath())
        			{
        				demigod.setDeath(false);
	        			player.sendMessage(ChatColor.GREEN + "Mobs can now attack you");
        			}
        			else
        			{
        				demigod.setDeath(true);
	        			player.sendMessage(ChatColor.GREEN + "Mobs will no longer attack you");
        			}
        			
        		}
            	return true;
    		}
        	
        	else if (cmd.getName().equalsIgnoreCase("rain")) {
        		if(permissionCheck(player, "rain",true))
        		{
        			World world = player.getWorld();
        			// Clear weather becomes a thunderstorm; if either storm or thunder is already
        			// on, both are cleared.
        			if(!world.isThundering() && !world.hasStorm())
        			{
        				world.setStorm(true);
        				world.setThundering(true);
        			}
        			else
        			{
        				world.setThundering(false);
        				world.setStorm(false);
        			}
        			// 18000 ticks, about 15 minutes at 20 ticks per second, for either outcome.
        			world.setWeatherDuration(18000);
        			player.sendMessage(ChatColor.GREEN + "You change the weather");
        		}
            	return true;
    		} 
        	
        	else if (cmd.getName().equalsIgnoreCase("zombie")) {
        		if(permissionCheck(player, "zombie",true))
        		{
        			World world = player.getWorld();
        			Location location = player.getLocation();
        			world.spawnEntity(location, EntityType.ZOMBIE);
        			player.sendMessage(ChatColor.GREEN + "You summon a zombie");
        		}
            	return true;
    		} 
    		
        	else if (cmd.getName().equalsIgnoreCase("sun")) {
        		if(permissionCheck(player, "sun",true))
        		{
        			World world = player.getWorld();
        			// Times 0 to 12000 count as day and jump to 14000, and any other time jumps to
        			// 0; for example 6000 becomes 14000 and 13000 becomes 0.
        			if(world.getTime() >= 0 && world.getTime() <= 12000){
        				world.setTime(14000);
            			player.sendMessage(ChatColor.GREEN + "You change the time of day");
        			}
        			else
        			{
        				world.setTime(0);
            			player.sendMessage(ChatColor.GREEN + "You change the time of day");
        			}
        		}
            	return true;
    		} 
        	else if (cmd.getName().equalsIgnoreCase("strength")) {
        		// Only flips the flag; onPlayerMove reapplies strength and resistance while it is
        		// on.
        		if(permissionCheck(player, "strength",true))
        		{
        			if(demigod.isStrength())
        			{
        				demigod.setStrength(false);
	        			player.sendMessage(ChatColor.GREEN + "You lose your godlike strength");
        			}
        			else
        			{
        				demigod.setStrength(true);
	        			player.sendMessage(ChatColor.GREEN + "You gain godlike strength");
        			}
        		}
            	return true;
    		}  
        	
    	}
		
    	// Reached for console senders and for command names not handled above.
    	return false; 
    }
    
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event)
    {
    	// Runs on every movement, so the 60-tick effects below are refreshed while the player
    	// moves and wear off about 3 seconds after they stop.
    	Demigod demigod = findPlayer(event.getPlayer());
    	Player player = event.getPlayer();
    	if (demigod != null)
    	{
    		// Type of the block at the player's feet, used to tell whether they stand in water.
    		Material m = player.getLocation().getBlock().getType();
        	World world = player.getWorld();
    		if(demigod.isStrength())
    		{
        		// Amplifier 3 is level IV strength, and resistance at amplifier 2 is level III.
        		player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 60, 3));
        		player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 60, 2));	
    		}
    		if(demigod.isSpeed())
    		{
    			player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 3));
        		player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 60, 3));	
    		}
    		
			if ((m == Material.STATIONARY_WATER || m == Material.WATER) && demigod.isWater()) { //if the player is in water and has the power of the ocean
				// Refills the air supply on each move, so the player does not drown while in water
				// with this power.
				player.setRemainingAir(300);
				player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 3));
				player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 3));
				player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 100, 3));
				// Sneaking in water pushes the player along their look direction, with velocity
				// set to the unit look vector times 1.1 on each move event.
				if(player.isSneaking())
					{
						Vector direction = player.getLocation().getDirection();
						player.setVelocity(direction.multiply(1.1));
					}
				}
    		
			// The storm bonus depends only on the world's weather, not on the block the player
			// stands in.
			if (((world.hasStorm() || world.isThundering()) && demigod.isWater()))
			{
				player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 3));
				player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 100, 2));	
			}
    		
    	}
    	
    }
    
   @EventHandler
    public void onEntityDamageEvent(EntityDamageEvent event)
   {
	   // Only players that have a record are affected.
	   if(event.getEntity() instanceof Player)
	   {
		   Player player = (Player) event.getEntity();
		   Demigod demigod = findPlayer(player);
		   if(demigod != null)
		   {
			   // Lightning immunity follows the smite permission rather than a flag, with no
			   // denial message here, so a smite user is not hurt by their own bolts; the damage
			   // is set to zero and the event is not cancelled.
			   if(event.getCause() == EntityDamageEvent.DamageCause.LIGHTNING && permissionCheck(player,"smite",false))
			   {
				   event.setDamage(0.0);
			   }
			   // With the fire flag, fire, lava, burning and entity explosion damage is cancelled,
			   // which includes the blasts of the player's own fireballs.
			   if ((event.getCause() == EntityDamageEvent.DamageCause.FIRE || event.getCause() == EntityDamageEvent.DamageCause.LAVA || event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK || event.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) && demigod.isFire())
			   {
				    event.setCancelled(true);
			   }
		   }
	   }
   }
   
   @EventHandler
   public void onClick(PlayerInteractEvent event)
   {
	   Player player = event.getPlayer();
	   Demigod demigod = findPlayer(player);
   		// While the fire flag is on, any left click, on air or on a block, launches a fireball
   		// from the player.
   		if(demigod.isFire())
   		{
   			if(event.getAction()==Action.LEFT_CLICK_AIR || event.getAction()==Action.LEFT_CLICK_BLOCK)
   			{
   	   			player.launchProjectile(Fireball.class);
   	   			player.sendMessage(ChatColor.GREEN + "You throw a fireball");
   			}	
   		}
   }
   
   @EventHandler
   public void onPlayerJoin(PlayerJoinEvent event)
   {
	   	Player player = event.getPlayer();
	   	// New record keyed by the unique id string, with every power off.
	   	Demigod newDemigod = new Demigod(player.getUniqueId().toString());
	   	DemigodPlayers.add(newDemigod);
   }
   
   @EventHandler
   public void onEntityTarget(EntityTargetEvent event)
   {
       // Cancelling the event keeps mobs from choosing a player whose death flag is on as their
       // target.
       if (event.getTarget() instanceof Player)
       {
	   	Player player = (Player) event.getTarget();
	   	Demigod demigod = findPlayer(player);
	   	if(demigod.isDeath())
	   		event.setCancelled(true);
       }
   }
   
   /**
    * Compares each record's name with the player's unique id string and returns the first match,
    * or null if none matches.
    */
   public Demigod findPlayer(Player player)
   {
	   	for(int i = 0; i < DemigodPlayers.toArray().length; i++)
    	{
	   		Demigod demigod = (Demigod) DemigodPlayers.toArray()[i];
	   		if(demigod.getName().equals(player.getUniqueId().toString()))
	   		{
	   			return demigod;
	   		}
    	}
	   	return null;
   }
   
   /**
    * Checks the node "demigods." plus cmd, so "heal" checks demigods.heal; on denial the message
    * is sent only when showMsg is true.
    */
   public boolean permissionCheck(Player player, String cmd, Boolean showMsg)
   {
	   	if(player.hasPermission("demigods."+cmd))
	   		return true;
	   	else if(showMsg)
	   		player.sendMessage(ChatColor.GREEN + "This is beyond your powers");
	   	
	   	return false;
	   	
   }
 
}
