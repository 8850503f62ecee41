/*
 * Loads a fixed list of body-location entries into TABELA13, one row per code and description.
 * processar builds every INSERT into one StringBuilder and numbers the IDTABELA13 values from a
 * running counter. It then hands the whole buffer to the inherited executor in a single executar
 * call. IDs come from insertion order, so the position of each append decides which ID a code
 * receives.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao017 extends AtualizacaoDeBancoBase {

    /**
     * Opening of each statement. Every append completes it with the ID, the quoted code and the
     * quoted description, then closes it with ');'.
     */
    private static final String INSERT = "INSERT INTO TABELA13(IDTABELA13, CODIGO, DESCRICAO) VALUES(";

    public Atualizacao017(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        // Statements are joined back to back with no separator beyond each one's trailing ';', so
        // the buffer ends up holding all 45 inserts as one string.
        StringBuilder sql = new StringBuilder();

        // The post-increment hands the current value to the string and then advances it. The first
        // row gets ID 1, the second ID 2, and the last of the 45 rows gets ID 45.
        int indice = 1;
        // Code and description sit inside single-quoted SQL literals with no escaping, so a
        // description containing an apostrophe would end its literal early.
        sql.append(INSERT + indice++ + ", '753030000', 'Crânio (inclusive encéfalo)');");
        sql.append(INSERT + indice++ + ", '753050000', 'Ouvido (externo, médio, interno, audição e equilíbrio)');");
        sql.append(INSERT + indice++ + ", '753070100', 'Olho (inclusive nervo ótico e visão)');");
        sql.append(INSERT + indice++ + ", '753070300', 'Nariz (inclusive fossas nasais, seios da face e olfato)');");
        sql.append(INSERT + indice++ + ", '753070500', 'Boca (inclusive lábios, dentes, língua, garganta e paladar)');");
        sql.append(INSERT + indice++ + ", '753070700', 'Mandíbula (inclusive queixo)');");
        sql.append(INSERT + indice++ + ", '753070800', 'Face, partes múltiplas (qualquer combinação das partes acima)');");
        sql.append(INSERT + indice++ + ", '753080000', 'Cabeça, partes múltiplas (qualquer combinação das partes acima)');");
        sql.append(INSERT + indice++ + ", '753090000', 'Cabeça, NIC');");

        // Blank lines between regions have no effect on the SQL. Only the order of the appends
        // matters, because it fixes the IDs.
        sql.append(INSERT + indice++ + ", '755010000', 'Braço (entre o punho e o ombro)');");
        sql.append(INSERT + indice++ + ", '755010200', 'Braço (acima do cotovelo)');");
        // Pescoço is appended between two codes starting with 7550, so it receives ID 12. IDs
        // follow the order of these lines, not the numeric order of the codes.
        sql.append(INSERT + indice++ + ", '753510000', 'Pescoço');");
        sql.append(INSERT + indice++ + ", '755010400', 'Cotovelo');");
        sql.append(INSERT + indice++ + ", '755010600', 'Antebraço (entre o punho e o cotovelo)');");
        sql.append(INSERT + indice++ + ", '755030000', 'Punho');");
        sql.append(INSERT + indice++ + ", '755050000', 'Mão (exceto punho ou dedos)');");
        sql.append(INSERT + indice++ + ", '755070000', 'Dedo');");
        sql.append(INSERT + indice++ + ", '755080000', 'Membros superiores, partes múltiplas (qualquer combinação das partes acima)');");
        sql.append(INSERT + indice++ + ", '755090000', 'Membros superiores, NIC');");
        
        sql.append(INSERT + indice++ + ", '756020000', 'Ombro');");
        sql.append(INSERT + indice++ + ", '756030000', 'Tórax (inclusive órgãos internos)');");
        sql.append(INSERT + indice++ + ", '756040000', 'Dorso (inclusive músculos dorsais, coluna e medula espinhal)');");
        sql.append(INSERT + indice++ + ", '756050000', 'Abdome (inclusive órgãos internos)');");
        sql.append(INSERT + indice++ + ", '756060000', 'Quadris (inclusive pélvis, órgãos pélvicos e nádegas)');");
        sql.append(INSERT + indice++ + ", '756070000', 'Tronco, partes múltiplas (qualquer combinação das partes acima)');");
        sql.append(INSERT + indice++ + ", '756090000', 'Tronco, NIC');");

        sql.append(INSERT + indice++ + ", '757010000', 'Perna (entre o tornozelo e a pélvis)');");
        sql.append(INSERT + indice++ + ", '757010200', 'Coxa');");
        sql.append(INSERT + indice++ + ", '757010400', 'Joelho');");
        sql.append(INSERT + indice++ + ", '757010600', 'Perna (do tornozelo, exclusive, ao joelho, exclusive)');");
        sql.append(INSERT + indice++ + ", '757030000', 'Articulação do tornozelo');");
        sql.append(INSERT + indice++ + ", '757050000', 'Pé (exceto artelhos)');");
        sql.append(INSERT + indice++ + ", '757070000', 'Artelho');");
        sql.append(INSERT + indice++ + ", '757080000', 'Membros inferiores, partes múltiplas (qualquer combinação das partes acima)');");
        sql.append(INSERT + indice++ + ", '757090000', 'Membros inferiores, NIC');");
        
        // Adding a row anywhere before the end would shift the ID of every row after it, since
        // each ID is taken from the counter at its own append.
        sql.append(INSERT + indice++ + ", '758000000', 'Partes múltiplas. (aplica-se quando mais de uma parte importante do corpo for afetada, como, por exemplo, um braço e uma perna)');");
        sql.append(INSERT + indice++ + ", '758500000', 'Sistemas e aparelhos (aplica-se quando o funcionamento de todo um sistema ou aparelho do corpo humano for afetado, sem lesão específica de qualquer outra parte, como no caso do envenenamento, ação corrosiva que afete órgãos internos, lesão dos centros nervosos, etc. Não se aplica quando a lesão sistêmica for provocada por lesão externa, como lesão dorsal que afete nervos da medula espinhal)');");
        sql.append(INSERT + indice++ + ", '758520000', 'Aparelho circulatório');");
        sql.append(INSERT + indice++ + ", '758530000', 'Aparelho respiratório');");
        sql.append(INSERT + indice++ + ", '758540000', 'Sistema nervoso');");
        sql.append(INSERT + indice++ + ", '758550000', 'Aparelho digestivo');");
        sql.append(INSERT + indice++ + ", '758560000', 'Aparelho gênito-urinário');");
        sql.append(INSERT + indice++ + ", '758570000', 'Sistema musculoesquelético');");
        sql.append(INSERT + indice++ + ", '758590000', 'Sistemas e aparelhos, NIC');");

        // This is the last append, so this code receives ID 45 and the counter finishes at 46
        // without being used.
        sql.append(INSERT + indice++ + ", '759000000', 'Localização da lesão, NIC');");
    
        // Nothing reaches the database before this call. The assembled text of all 45 statements
        // is passed at once.
        executor.executar(sql);
    }

}
