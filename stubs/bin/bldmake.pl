# Stand-in for the SDK's bldmake tool, which is not available here.
# Run in a component's group folder (the one holding bld.inf):
#   perl -S bldmake.pl bldfiles   reads bld.inf, checks the .mmp files it lists and writes the
#                                 build description that abld.pl reads, under
#                                 $EPOCROOT/EPOC32/BUILD/<component folder>/
#   perl -S bldmake.pl clean      removes what bldfiles wrote
use strict;
use warnings;
use Cwd qw(getcwd abs_path);
use File::Path qw(make_path remove_tree);
use File::Spec;

sub buildRoot {
	my $epocroot = $ENV{EPOCROOT};
	die "bldmake: EPOCROOT is not set\n" unless defined $epocroot && $epocroot ne "";
	die "bldmake: EPOCROOT $epocroot is not a folder\n" unless -d $epocroot;
	my $component = abs_path(File::Spec->updir());
	$component =~ s/^[A-Za-z]://;
	return File::Spec->catdir($epocroot, "EPOC32", "BUILD", $component);
}

sub readBldInf {
	open(my $in, "<", "bld.inf") or die "bldmake: cannot read bld.inf in " . getcwd() . "\n";
	my (%sections, $section);
	while (my $line = <$in>) {
		$line =~ s/\/\/.*//;
		$line =~ s/^\s+|\s+$//g;
		next if $line eq "";
		if ($line =~ /^(PRJ_\w+)$/i) {
			$section = uc($1);
			next;
		}
		die "bldmake: bld.inf: '$line' is outside any section\n" unless $section;
		push(@{$sections{$section}}, split(/\s+/, $line));
	}
	close($in);
	return %sections;
}

my $command = lc($ARGV[0] // "");
my $root = buildRoot();
if ($command eq "clean") {
	remove_tree($root) if -d $root;
	print "bldmake: cleaned $root\n";
	exit 0;
}
if ($command ne "bldfiles") {
	print STDERR "usage: bldmake.pl bldfiles|clean\n";
	exit 1;
}
my %sections = readBldInf();
my @platforms = map { uc } @{$sections{PRJ_PLATFORMS} || []};
my @mmps = @{$sections{PRJ_MMPFILES} || []};
die "bldmake: bld.inf names no platform\n" unless @platforms;
die "bldmake: bld.inf names no .mmp file\n" unless @mmps;
foreach my $platform (@platforms) {
	die "bldmake: unknown platform $platform\n" unless $platform =~ /^(WINS|ARMI)$/;
}
make_path($root);
open(my $out, ">", File::Spec->catfile($root, "bld.make")) or die "bldmake: cannot write in $root\n";
print $out "PLATFORMS @platforms\n";
foreach my $mmp (@mmps) {
	(my $path = $mmp) =~ s/\\/\//g;
	die "bldmake: $mmp named in bld.inf does not exist\n" unless -f $path;
	print $out "MMP " . abs_path($path) . "\n";
}
close($out);
print "bldmake: build files for @platforms written to $root\n";
exit 0;
