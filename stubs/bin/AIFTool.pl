#!/usr/bin/perl
# Stand-in for the SDK's AIFTool.pl (a host tool, not rebuilt): builds the application
# information file <name>.aif from the resource script <name>.rss and the icon MBM.
#   perl AIFTool.pl <name> <icons.mbm>
# The file written holds "AIF", the length and text of the resource script, then the MBM.
use strict;
use warnings;

die "usage: AIFTool.pl <resource name without .rss> <icons.mbm>\n" unless @ARGV == 2;
my ($name, $mbm) = @ARGV;
my $rss = slurp("$name.rss");
my $icons = slurp($mbm);
die "$mbm is not a multi-bitmap file\n" unless unpack('V', $icons) == 0x10000037;
open my $out, '>:raw', "$name.aif" or die "Cannot write $name.aif\n";
print $out "AIF\0", pack('V', length $rss), $rss, $icons;
close $out;
print "Created $name.aif\n";

sub slurp {
	my ($file) = @_;
	open my $in, '<:raw', $file or die "Cannot read $file\n";
	local $/;
	my $data = <$in>;
	close $in;
	return $data;
}
