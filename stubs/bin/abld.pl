# Stand-in for the SDK's abld tool, which is not available here.
#   perl -S abld.pl <group folder> makefile VC6|WINS|ARMI
# Run in the group folder after "bldmake.pl bldfiles"; writes, for each .mmp that bldmake
# recorded, the makefile of the platform under
#   $EPOCROOT/EPOC32/BUILD/<component folder>/<MMP FOLDER>/<mmp name>/<PLATFORM>/
# (VC6: <mmp name>.dsw and .dsp; WINS: <mmp name>.wins; ARMI: <mmp name>.armi).
# The group folder argument is kept for the command's form; the current folder is used.
use strict;
use warnings;
use Cwd qw(abs_path);
use File::Basename;
use File::Path qw(make_path);
use File::Spec;

my ($group, $command, $platform) = @ARGV;
unless (defined $platform && lc($command) eq "makefile") {
	print STDERR "usage: abld.pl <group folder> makefile VC6|WINS|ARMI\n";
	exit 1;
}
$platform = uc($platform);
my $epocroot = $ENV{EPOCROOT};
die "abld: EPOCROOT is not set\n" unless defined $epocroot && $epocroot ne "";
my $component = abs_path(File::Spec->updir());
$component =~ s/^[A-Za-z]://;
my $root = File::Spec->catdir($epocroot, "EPOC32", "BUILD", $component);
open(my $in, "<", File::Spec->catfile($root, "bld.make")) or die "abld: run bldmake bldfiles first\n";
my (@platforms, @mmps);
while (my $line = <$in>) {
	chomp($line);
	@platforms = split(/\s+/, $1) if $line =~ /^PLATFORMS (.*)/;
	push(@mmps, $1) if $line =~ /^MMP (.*)/;
}
close($in);
my $target = $platform eq "VC6" ? "WINS" : $platform;
die "abld: platform $platform is not in PRJ_PLATFORMS of bld.inf\n" unless grep { $_ eq $target } @platforms;
my %extensions = (VC6 => [".dsw", ".dsp"], WINS => [".wins"], ARMI => [".armi"]);
die "abld: unknown platform $platform\n" unless $extensions{$platform};
foreach my $mmp (@mmps) {
	open(my $m, "<", $mmp) or die "abld: cannot read $mmp\n";
	my (@sources, $targetName);
	while (my $line = <$m>) {
		$line =~ s/\/\/.*//;
		$targetName = $1 if $line =~ /^\s*TARGET\s+(\S+)/i;
		push(@sources, split(/\s+/, $1)) if $line =~ /^\s*SOURCE\s+(.+?)\s*$/i;
	}
	close($m);
	die "abld: $mmp has no TARGET\n" unless $targetName;
	my $name = basename($mmp, ".mmp");
	my $dir = File::Spec->catdir($root, uc(basename(dirname($mmp))), $name, $target);
	make_path($dir);
	foreach my $extension (@{$extensions{$platform}}) {
		my $file = File::Spec->catfile($dir, $name . $extension);
		open(my $out, ">", $file) or die "abld: cannot write $file\n";
		print $out "# $platform makefile of $targetName, from $mmp\n";
		print $out "SOURCE $_\n" foreach @sources;
		close($out);
		print "abld: $file written\n";
	}
}
exit 0;
