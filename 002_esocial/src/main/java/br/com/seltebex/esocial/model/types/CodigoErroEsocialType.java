package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum CodigoErroEsocialType {
    NAO_ENUMERADO("", ""),
    /**
     * Shares the empty code with NAO_ENUMERADO but has help text, so in the options list it shows
     * a readable label instead of a blank one.
     */
    TODOS_ERROS("", "Eventos com erro."),
    COD_1("1", "1 - Campo de preenchimento obrigatório."),
    COD_2("2", "2 - Campo não pode ser preenchido."),
    COD_106("106", "106 - Evento em duplicidade."),
    COD_157("157", "157 - Evento de Exclusão ou Retificação deverá ser do mesmo tipo e se referir ao mesmo objeto do evento a ser excluído/retificado."),
    COD_170("170", "170 - O contrato de trabalho já se encontra cadastrado na base de dados do Ambiente Nacional do eSocial."),
    COD_175("175", "175 - O Nome do Trabalhador está diferente do valor encontrado no Sistema da RFB."),
    COD_176("176", "176 - A data de nascimento do trabalhador está divergente da base da Receita Federal."),
    COD_183("183", "183 - Ação não permitida. É necessário que o trabalhador esteja em atividade na data do afastamento."),
    COD_294("294", "294 - O preenchimento do campo CPF dos dependentes é obrigatório para fins de imposto de renda."),
    COD_304("304", "304 - Não existe um Contrato de Trabalho para o CPF e Matrícula ou este encontra-se encerrado na data do evento."),
    COD_386("386", "386 - Para evento de retificação ou exclusão é necessário informar o número do recibo do evento a ser retificado/excluído. Caso contrário, não pode preencher o número do recibo."),
    COD_459("459", "459 - Não foi localizado um evento para o recibo de entrega informado ou o mesmo foi excluído/retificado."),
    COD_536("536", "536 - Informações de Empregador, trabalhador e/ou período de apuração incompatíveis."),
    COD_537("537", "537 - Já existe no sistema registro com mesmo código de identificação."),
    COD_620("620", "620 - Folha de pagamento fechada."),
    COD_632("632", "632 - Já existe no evento um grupo com mesma chave de identificação."),
    COD_677("677", "677 - Não pode existir qualquer evento para o vínculo trabalhista com data posterior à data do desligamento."),
    COD_724("724", "724 - Não foi localizado um evento de remuneração do trabalhador."),
    COD_851("851", "851 - A exclusão de remuneração, desligamento e tsv término não é aceita quando houver pagamento relacionado."),
    COD_989("989", "989 - Existe evento de pagamento associado que será impactado pelo evento retificador."),
    COD_1861("1861", "1861 - O CPF do dependente é inválido."),
    COD_1907("1907", "1907 - Data inválida."),
    ;

    CodigoErroEsocialType(String codigoErro, String help) {
        this.codigoErro = codigoErro;
        this.help = help;
    }
    private final String codigoErro;
    private final String help;

    public String getCodigoErro() {
        return codigoErro;
    }

    public String getCodigoErroSemNaoEnumerado() {
        if (codigoErro == null || codigoErro.isBlank()) return null;
        return codigoErro;
    }

    public String getHelpDescricao() {
        return help;
    }

    /**
     * Returns the same text as getHelpDescricao, code prefix included, e.g. "620 - Folha de
     * pagamento fechada.".
     */
    public String imprimir() {
        return this.help;
    }

    public static String retornaCodigoErroPeloName(String name) {
        for (CodigoErroEsocialType tipo : CodigoErroEsocialType.values()) {
            if (tipo.name().equals(name)) {
                return tipo.getCodigoErro();
            }
        }

        return "";
    }

    /**
     * Labels each entry with the full help text rather than the bare code, so the code number
     * appears in the label through its prefix.
     */
    public static List<OpcaoParaSelect> getOpcoes(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (CodigoErroEsocialType opcao : CodigoErroEsocialType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getHelpDescricao()));
        }
        return opcoes;
    }
}
